package name.mite.be.event;

import name.mite.be.attachment.ModAttachments;
import name.mite.be.backpack.EquippedBackpackContainer;
import name.mite.be.item.BackpackItem;
import name.mite.be.item.ModItems;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/**
 * Gives players a starter Leather Backpack on their first join, put straight
 * into the equipped backpack slot if it is empty, otherwise added to the
 * inventory (or dropped if the inventory is full). Only new players - play
 * time at or below {@link #NEW_PLAYER_MAX_PLAY_TICKS} - who don't already
 * carry a backpack qualify.
 *
 * <p>{@link ModAttachments#STARTER_BACKPACK_GIVEN} guards against re-grants:
 * if a player drops or transfers their starter pack and later re-joins, no
 * new one is given.
 */
public final class StarterBackpack {
    /** 20 seconds of play time. */
    private static final int NEW_PLAYER_MAX_PLAY_TICKS = 400;

    private StarterBackpack() {
    }

    public static void initialize() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                giveOnce(handler.player));
    }

    private static void giveOnce(ServerPlayer player) {
        if (player.getAttachedOrElse(ModAttachments.STARTER_BACKPACK_GIVEN, false)) {
            return;
        }
        // The flag is set before the age and backpack checks, so a player who fails them on their
        // first join is never checked again.
        player.setAttached(ModAttachments.STARTER_BACKPACK_GIVEN, true);

        // PLAY_TIME is counted in ticks, so the 400-tick limit is 20 seconds.
        int playTicks = player.getStats().getValue(Stats.CUSTOM, Stats.PLAY_TIME);
        if (playTicks > NEW_PLAYER_MAX_PLAY_TICKS || hasAnyBackpack(player)) {
            return;
        }

        ItemStack pack = new ItemStack(ModItems.LEATHER_BACKPACK);
        // An occupied equipped slot sends the pack to the inventory instead. When add() returns
        // false because the inventory has no room, the pack is dropped at the player.
        if (EquippedBackpackContainer.get(player).isEmpty()) {
            EquippedBackpackContainer.set(player, pack);
            // Sync the equipped slot to the client right away.
            player.inventoryMenu.broadcastChanges();
        } else if (!player.getInventory().add(pack)) {
            player.drop(pack, false);
        }
    }

    private static boolean hasAnyBackpack(ServerPlayer player) {
        // Any BackpackItem counts, either in the equipped slot or in any inventory slot, not only
        // the leather one.
        if (EquippedBackpackContainer.get(player).getItem() instanceof BackpackItem) {
            return true;
        }
        Inventory inventory = player.getInventory();
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            if (inventory.getItem(i).getItem() instanceof BackpackItem) {
                return true;
            }
        }
        return false;
    }
}
