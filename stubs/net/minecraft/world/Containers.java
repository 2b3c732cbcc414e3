// Stand-in for Minecraft, written from this mod's calls: spilling stacks into the world as item entities.
package net.minecraft.world;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class Containers {
    private Containers() {
    }

    public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
        if (!stack.isEmpty() && level instanceof ServerLevel serverLevel) {
            serverLevel.addFreshEntity(new ItemEntity(level, x, y, z, stack));
        }
    }
}
