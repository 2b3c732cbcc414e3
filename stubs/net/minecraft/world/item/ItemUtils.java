// Stand-in for Minecraft, written from this mod's calls: helpers for items.
package net.minecraft.world.item;

import java.util.stream.Stream;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;

public final class ItemUtils {
    private ItemUtils() {
    }

    /** A destroyed container item spills what it held where it lay. */
    public static void onContainerDestroyed(ItemEntity container, Stream<ItemStack> contents) {
        if (container.level() instanceof ServerLevel level) {
            contents.forEach(stack -> level.addFreshEntity(new ItemEntity(level, container.getX(), container.getY(), container.getZ(), stack)));
        }
    }
}
