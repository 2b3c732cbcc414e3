// Stand-in for Minecraft, written from this mod's calls: spilling stacks into the world as item entities.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class Containers {
    private Containers() {
    }

    /** Spills every stack at the block. */
    public static void dropContents(Level level, BlockPos pos, NonNullList<ItemStack> stacks) {
        stacks.forEach(stack -> dropItemStack(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack));
    }

    public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
        // The stack drops whole and unscattered here; Minecraft's splits and scatters it.
        if (!stack.isEmpty() && level instanceof ServerLevel serverLevel) {
            serverLevel.addFreshEntity(new ItemEntity(level, x, y, z, stack));
        }
    }
}
