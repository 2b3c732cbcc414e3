package name.mite.be.event;

import name.mite.be.quality.QualityUpgrades;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;

/**
 * On every player join, runs {@link QualityUpgrades#correctStoredBonuses} over
 * each stack in the player's inventory.
 */
public final class StoredBonusCorrection {
    private StoredBonusCorrection() {
    }

    public static void initialize() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                correct(handler.getPlayer()));
    }

    private static void correct(ServerPlayer player) {
        Inventory inventory = player.getInventory();
        boolean anyChanged = false;
        // setChanged() only if something actually changed.
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            // This uses |= rather than ||, so every stack is corrected even after an earlier one
            // reported a change.
            anyChanged |= QualityUpgrades.correctStoredBonuses(inventory.getItem(i));
        }

        if (anyChanged) {
            inventory.setChanged();
        }
    }
}
