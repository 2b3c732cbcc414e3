/*
 * Stores the elytra worn in a separate slot as a player attachment and provides read, write,
 * glide-check and damage operations on it. Writes go through set, which acts only on the server
 * and records the stack's damage value per player UUID. At the end of each server tick, every
 * online player's current damage is compared with that record. A change made to the stored stack
 * in place, without going through set, causes the stack to be set again as a copy. Disconnecting
 * drops the player's record.
 */
package name.mite.be.elytra;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import name.mite.be.attachment.ModAttachments;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.Equippable;

/** Shared data/state logic for the elytra currently equipped in a player's dedicated elytra slot. */
public final class EquippedElytra {
    /**
     * Maps a UUID to the last damage value written or seen; -1 marks an empty slot, so it differs
     * from an undamaged elytra at 0.
     */
    private static final Map<UUID, Integer> LAST_SYNCED_DAMAGE = new HashMap<>();

    private EquippedElytra() {}

    /** Registers per-server-tick state sync and disconnect cleanup. */
    public static void initialize() {
        ServerTickEvents.END_SERVER_TICK.register(EquippedElytra::resyncChangedDurability);
        // Removing the entry on disconnect limits the map to online players; a rejoining player is
        // simply recorded again on the next tick.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
                LAST_SYNCED_DAMAGE.remove(handler.getPlayer().getUUID()));
    }

    /**
     * A missing attachment reads as ItemStack.EMPTY, so callers never receive null.
     */
    public static ItemStack get(Player player) {
        return player.getAttachedOrElse(ModAttachments.EQUIPPED_ELYTRA, ItemStack.EMPTY);
    }

    /**
     * Directly replaces the attachment on the server without firing vanilla equipment hooks. Clients
     * cannot perform authoritative elytra-slot mutations.
     */
    public static void set(Player player, ItemStack stack) {
        if (player.level().isClientSide())
            return;

        // Any empty stack is normalised to the shared EMPTY instance before storing.
        ItemStack value = stack.isEmpty() ? ItemStack.EMPTY : stack;
        player.setAttached(ModAttachments.EQUIPPED_ELYTRA, value);
        // Recording the value here means the next tick's resync sees no change and does not set
        // the stack again.
        LAST_SYNCED_DAMAGE.put(player.getUUID(), value.isEmpty() ? -1 : value.getDamageValue());
    }

    public static boolean isElytra(ItemStack stack) {
        // Both the glider component and a chest equippable are required; a chestplate without
        // glider, or a glider equippable elsewhere, fails.
        if (stack.isEmpty() || !stack.has(DataComponents.GLIDER))
            return false;
        Equippable equippable = stack.get(DataComponents.EQUIPPABLE);
        return equippable != null && equippable.slot() == EquipmentSlot.CHEST;
    }

    /** Checks whether the slot's elytra allows gliding, using vanilla's chest-slot rules. */
    public static boolean canGlideWithSlot(Player player) {
        // Passing CHEST makes vanilla apply its usual chest-slot checks to the separate slot's
        // stack.
        return LivingEntity.canGlideUsing(get(player), EquipmentSlot.CHEST);
    }

    /** Complete vanilla equipment-slot scan for glide eligibility; each check remains delegated to vanilla. */
    public static boolean hasVanillaGlider(LivingEntity entity) {
        // Returns on the first slot that passes and false when none do; the separate slot is not
        // consulted here.
        for (EquipmentSlot slot : EquipmentSlot.VALUES) {
            if (LivingEntity.canGlideUsing(entity.getItemBySlot(slot), slot))
                return true;
        }
        return false;
    }

    /** Damages the equipped elytra server-side while preserving vanilla enchantment durability handling. */
    public static void damage(ServerPlayer player, int amount) {
        ItemStack stack = get(player);
        if (stack.isEmpty())
            return;

        ServerLevel level = player.level();
        // The copy is taken before hurtAndBreak because a breaking stack is shrunk to empty, and
        // the break callback still needs its item and break sound.
        ItemStack snapshot = stack.copy();
        stack.hurtAndBreak(amount, level, player, broken -> playBreakEffects(player, level, snapshot));
        set(player, stack.isEmpty() ? ItemStack.EMPTY : stack.copy());
    }

    private static void playBreakEffects(ServerPlayer player, ServerLevel level, ItemStack broken) {
        var sound = broken.get(DataComponents.BREAK_SOUND);
        // With a null player, the sound reaches every nearby player including this one; pitch
        // varies from 0.8 to 1.2.
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                sound != null ? sound : SoundEvents.ITEM_BREAK, player.getSoundSource(), 0.8f,
                0.8f + level.getRandom().nextFloat() * 0.4f);
        // Spawns five item particles at 60% of the player's height, spread 0.2 per axis, at speed
        // 0.05.
        level.sendParticles(new ItemParticleOption(ParticleTypes.ITEM, broken.getItem()),
                player.getX(), player.getY() + player.getBbHeight() * 0.6, player.getZ(), 5, 0.2, 0.2, 0.2, 0.05);
    }

    private static void resyncChangedDurability(MinecraftServer server) {
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            ItemStack stack = get(player);
            int damage = stack.isEmpty() ? -1 : stack.getDamageValue();
            Integer last = LAST_SYNCED_DAMAGE.get(player.getUUID());
            // On first sighting it only records the value and does not call set.
            if (last == null) {
                LAST_SYNCED_DAMAGE.put(player.getUUID(), damage);
            } else if (last != damage) {
                // Re-set a copy so the changed durability is stored and synced again.
                set(player, stack.isEmpty() ? ItemStack.EMPTY : stack.copy());
            }
        }
    }
}
