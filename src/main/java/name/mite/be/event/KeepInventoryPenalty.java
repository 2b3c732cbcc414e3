package name.mite.be.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import name.mite.be.backpack.EquippedBackpackContainer;
import name.mite.be.elytra.EquippedElytra;
import name.mite.be.item.BackpackItem;
import name.mite.be.talisman.EquippedTalismanBagContainer;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.gamerules.GameRules;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// keepInventory is forced on server-wide (see forceKeepInventory). When DeathXpPenalty says a death
// resets the player, the inventory is instead dropped at the death location and the kept copy is
// cleared on respawn.
//
// Backpacks and items that never drop are the exception: backpacks are emptied onto the ground and the
// empty backpack is kept, and never-dropping items stay with the player. Both are held in
// PENDING_KEPT_STACKS until the matching respawn.
public final class KeepInventoryPenalty {

    private static final Logger LOGGER = LoggerFactory.getLogger("mite-be-2/keep-inventory-penalty");

    private static final int LEVELS_LOST_ON_DEATH = 5;

    // Filled at death, drained at the matching respawn.
    private static final Map<UUID, List<ItemStack>> PENDING_KEPT_STACKS = new HashMap<>();

    private KeepInventoryPenalty() {}

    public static void initialize() {
        ServerTickEvents.END_SERVER_TICK.register(KeepInventoryPenalty::forceKeepInventory);
        ServerLivingEntityEvents.AFTER_DEATH.register(KeepInventoryPenalty::onDeath);
        ServerPlayerEvents.AFTER_RESPAWN.register(KeepInventoryPenalty::onRespawn);
    }

    private static void forceKeepInventory(MinecraftServer server) {
        // This runs every tick, so any change to keepInventory is reverted by the next tick.
        GameRuleUtil.setIfDifferent(server, GameRules.KEEP_INVENTORY, true);
    }

    private static void onDeath(LivingEntity entity, DamageSource damageSource) {
        if (!(entity instanceof ServerPlayer player)) return;
        // When the death doesn't reset the player, keepInventory keeps everything and nothing here
        // applies.
        if (!DeathXpPenalty.resetsOnDeath(player)) return;
        ServerLevel destinationWorld = player.level();

        Inventory inventory = player.getInventory();
        List<ItemStack> keptBackpacks = new ArrayList<>();
        List<ItemStack> keptItems = new ArrayList<>();
        int droppedStacks = 0;

        // Copies are dropped and the originals stay in the kept inventory. onRespawn clears it,
        // and that clear must follow every drop here or items are duplicated.
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (stack.isEmpty()) continue;

            // Items that never drop stay with the player.
            if (DeathResourceDrop.neverDrops(stack)) {
                keptItems.add(stack.copy());
                continue;
            }

            // Backpacks are emptied: their contents are dropped (or kept, see dropOrKeep) and the empty
            // backpack is kept for the respawn.
            if (stack.getItem() instanceof BackpackItem) {
                ItemStack backpack = stack.copy();
                // set returns the previous contents. null means the stack had no container
                // component, so nothing inside it is dropped.
                ItemContainerContents contents = backpack.set(DataComponents.CONTAINER, ItemContainerContents.EMPTY);
                if (contents != null) {
                    contents.nonEmptyItemCopyStream().forEach(contained -> dropOrKeep(player, destinationWorld, contained, keptItems));
                }
                keptBackpacks.add(backpack);
                // This is counted in droppedStacks even though the backpack itself is kept; only
                // its contents were dropped.
                droppedStacks++;
                continue;
            }

            player.spawnAtLocation(destinationWorld, stack.copy());
            droppedStacks++;
        }

        // The equipped backpack is emptied the same way, but stays equipped.
        ItemStack equippedBackpack = EquippedBackpackContainer.get(player);
        if (!equippedBackpack.isEmpty()) {
            // This clears the equipped stack itself, not a copy, so the equipped backpack stays
            // empty and isn't added to any kept list.
            ItemContainerContents contents = equippedBackpack.set(DataComponents.CONTAINER, ItemContainerContents.EMPTY);
            if (contents != null) {
                contents.nonEmptyItemCopyStream().forEach(contained -> dropOrKeep(player, destinationWorld, contained, keptItems));
            }
        }

        // The equipped talisman bag is dropped outright and cleared from its slot.
        ItemStack equippedTalismanBag = EquippedTalismanBagContainer.get(player);
        if (!equippedTalismanBag.isEmpty()) {
            player.spawnAtLocation(destinationWorld, equippedTalismanBag.copy());
            // The slot is cleared after dropping the copy, so the bag isn't both on the ground and
            // kept.
            EquippedTalismanBagContainer.set(player, ItemStack.EMPTY);
            droppedStacks++;
        }

        // The equipped elytra is dropped outright and cleared from its slot.
        ItemStack equippedElytra = EquippedElytra.get(player);
        if (!equippedElytra.isEmpty()) {
            player.spawnAtLocation(destinationWorld, equippedElytra.copy());
            EquippedElytra.set(player, ItemStack.EMPTY);
            droppedStacks++;
        }

        if (!keptBackpacks.isEmpty() || !keptItems.isEmpty()) {
            // Backpacks go first, so if the inventory fills up at respawn, never-dropping items
            // are the ones that end up on the ground.
            List<ItemStack> returning = new ArrayList<>(keptBackpacks);
            returning.addAll(keptItems);
            // Only written when something is kept. It replaces any pending list for the same
            // player.
            PENDING_KEPT_STACKS.put(player.getUUID(), returning);
        }

        LOGGER.info("mite-be-2: {} died below {} levels ({}) - dropped {} item stack(s) at the death location ({} backpack(s) emptied and kept)",
                player.getGameProfile().name(), LEVELS_LOST_ON_DEATH, player.experienceLevel, droppedStacks, keptBackpacks.size());
    }

    // Keeps a stack that never drops, otherwise drops it at the player's location.
    private static void dropOrKeep(ServerPlayer player, ServerLevel world, ItemStack stack, List<ItemStack> keptItems) {
        if (DeathResourceDrop.neverDrops(stack)) {
            // The stack is already a copy from nonEmptyItemCopyStream, so it is kept without
            // copying again.
            keptItems.add(stack);
        } else {
            player.spawnAtLocation(world, stack);
        }
    }

    // After a real death: clears the kept inventory if the death resets the player, returns the kept
    // stacks (dropping any that don't fit), and restores the remaining XP.
    private static void onRespawn(ServerPlayer oldPlayer, ServerPlayer newPlayer, boolean alive) {
        // alive is true when the player isn't respawning from a death, so inventory and XP are
        // left alone.
        if (alive) return;

        // Read these off the dying player before the new player is changed.
        int levelAtDeath = DeathXpPenalty.combinedLevel(oldPlayer);
        long xpAfterCap = DeathXpPenalty.remainingEquippedXp(oldPlayer);

        // This must give the same answer as in onDeath. If it doesn't, the dropped items also stay
        // in the kept inventory.
        if (DeathXpPenalty.resetsOnDeath(oldPlayer)) {
            // The inventory is cleared before kept stacks are added back; otherwise the clear
            // would wipe them.
            newPlayer.getInventory().clearContent();
            LOGGER.info("mite-be-2: cleared {}'s inventory on respawn (died below {} levels, had {})",
                    newPlayer.getGameProfile().name(), LEVELS_LOST_ON_DEATH, levelAtDeath);

            List<ItemStack> keptStacks = PENDING_KEPT_STACKS.remove(oldPlayer.getUUID());
            if (keptStacks != null) {
                for (ItemStack stack : keptStacks) {
                    // When the stack doesn't fit, whatever remains of it is dropped at the respawn
                    // position.
                    if (!newPlayer.getInventory().add(stack)) {
                        newPlayer.spawnAtLocation(newPlayer.level(), stack);
                    }
                }
                LOGGER.info("mite-be-2: returned {} kept item stack(s) to {} on respawn",
                        keptStacks.size(), newPlayer.getGameProfile().name());
            }
        }

        // This runs on every real death, whether or not the death reset the player.
        DeathXpPenalty.setTotalXp(newPlayer, xpAfterCap);
    }

}
