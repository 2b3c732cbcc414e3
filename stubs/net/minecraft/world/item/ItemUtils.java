// Stand-in for Minecraft, written from this mod's calls: helpers for items.
package net.minecraft.world.item;

import java.util.stream.Stream;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.item.ItemEntity;

public final class ItemUtils {
    private ItemUtils() {
    }

    /** Starts using the held item at once, held for its whole use time. */
    public static InteractionResult startUsingInstantly(Level level, Player player, InteractionHand hand) {
        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }

    /** One of the stack is used up into the result: the hand takes it when emptied, else the inventory does. */
    public static ItemStack createFilledResult(ItemStack stack, Player player, ItemStack result) {
        // This stub always adds the result here; the game skips it when the inventory already
        // holds one.
        if (player.hasInfiniteMaterials()) {
            player.getInventory().add(result);
            return stack;
        }
        stack.shrink(1);
        if (stack.isEmpty()) {
            return result;
        }
        if (!player.getInventory().add(result)) {
            player.drop(result, false);
        }
        return stack;
    }

    /** A destroyed container item spills what it held where it lay. */
    public static void onContainerDestroyed(ItemEntity container, Stream<ItemStack> contents) {
        if (container.level() instanceof ServerLevel level) {
            contents.forEach(stack -> level.addFreshEntity(new ItemEntity(level, container.getX(), container.getY(), container.getZ(), stack)));
        }
    }
}
