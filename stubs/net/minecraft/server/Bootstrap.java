// Stand-in for Minecraft, written for the start: fills the built-in registries with the game's own values before
// any mod initializes, as the game does at launch.
package net.minecraft.server;

import java.lang.invoke.MethodHandles;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Blocks;

public final class Bootstrap {
    private static boolean done;

    private Bootstrap() {
    }

    /**
     * Only loads these value holders; the game's also freezes and checks the built-in registries.
     */
    public static void bootStrap() {
        if (done) {
            return;
        }
        done = true;
        for (Class<?> values : new Class<?>[] {MobEffects.class, DataComponents.class, Blocks.class, Items.class, Potions.class,
                EntityTypes.class}) {
            try {
                MethodHandles.lookup().ensureInitialized(values);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
