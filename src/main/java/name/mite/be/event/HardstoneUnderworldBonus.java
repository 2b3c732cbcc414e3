package name.mite.be.event;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import name.mite.be.MiteBe2;
import name.mite.be.item.ModItems;
import name.mite.be.talisman.TalismanType;
import name.mite.be.talisman.Talismans;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Bonuses for Hardstone gear in the Deep Underworld.
 *
 *   1. A player in the Deep Underworld wearing a full set of Hardstone armor gets Resistance I,
 *      refreshed every second.
 *   2. While any player in the Deep Underworld wears the full set or carries the Hardstone
 *      talisman, the follow range of tracked monsters is reduced by 40%; otherwise the
 *      reduction is removed.
 *
 * Monsters are tracked when they load into the Deep Underworld (ENTITY_LOAD fires for mobs
 * loaded from disk and for freshly spawned ones) and dropped when they unload.
 *
 * The Deep Underworld is matched by its dimension id.
 */
public final class HardstoneUnderworldBonus {

	/**
	 * The key is built from the id alone; if that dimension is not loaded, getLevel returns null
	 * and no player matches it.
	 */
	private static final ResourceKey<Level> DEEP_UNDERWORLD = ResourceKey.create(
		Registries.DIMENSION,
		Identifier.fromNamespaceAndPath("deepunderworld", "deep_underworld")
	);

	private static final Identifier DETECTION_RANGE_MODIFIER_ID = MiteBe2.id("hardstone_underworld_detection_range");

	/** Cuts monsters' follow range by 40%. */
	private static final double DETECTION_RANGE_MULTIPLIER = -0.4;

	/**
	 * Mobs are rescanned every 10 ticks, so the follow-range change can lag up to 10 ticks behind
	 * a player equipping gear or leaving.
	 */
	private static final int SCAN_PERIOD_TICKS = 10;
	private static final int RESISTANCE_REFRESH_PERIOD_TICKS = 20;
	/**
	 * The duration equals the refresh period, so each refresh renews the effect as it runs out; a
	 * longer period would leave gaps.
	 */
	private static final int RESISTANCE_DURATION_TICKS = 20;

	// Amplifier 0 is Resistance I.
	private static final int RESISTANCE_AMPLIFIER = 0;

	/** Monsters currently loaded in the Deep Underworld. */
	private static final Set<Mob> TRACKED_MOBS = new HashSet<>();

	private HardstoneUnderworldBonus() {
	}

	public static void initialize() {
		// Mobs only get tracked while they're loaded in the Deep Underworld.
		// This keeps the tick loop from iterating mobs elsewhere.
		ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
			// The category and dimension are checked only at load, and only loaded monsters in the
			// Deep Underworld enter the set.
			if (entity instanceof Mob mob
					&& mob.getType().getCategory() == MobCategory.MONSTER && isDeepUnderworld(level)) {
				TRACKED_MOBS.add(mob);
			}
		});
		ServerEntityEvents.ENTITY_UNLOAD.register((entity, level) -> {
			// No dimension check is made here, so a mob is dropped wherever it unloads; removing a
			// mob that was never tracked does nothing.
			if (entity instanceof Mob mob) {
				TRACKED_MOBS.remove(mob);
			}
		});
		ServerTickEvents.END_SERVER_TICK.register(HardstoneUnderworldBonus::tick);
	}

	private static void tick(MinecraftServer server) {
		// Both periods run off the same server tick count, so on ticks divisible by 20 both the
		// refresh and the scan run.
		long now = server.getTickCount();

		if (now % RESISTANCE_REFRESH_PERIOD_TICKS == 0L) {
			for (ServerPlayer player : server.getPlayerList().getPlayers()) {
				if (isDeepUnderworld(player.level()) && isWearingFullHardstoneArmor(player)) {
					// The effect is non-ambient with no particles, but its icon is shown.
					player.addEffect(new MobEffectInstance(
						MobEffects.RESISTANCE, RESISTANCE_DURATION_TICKS, RESISTANCE_AMPLIFIER,
						false, false, true
					));
				}
			}
		}

		// An empty set skips even the dimension lookup.
		if (!TRACKED_MOBS.isEmpty() && now % SCAN_PERIOD_TICKS == 0L) {
			scanMobDetectionRange(server);
		}
	}

	private static void scanMobDetectionRange(MinecraftServer server) {
		ServerLevel underworld = server.getLevel(DEEP_UNDERWORLD);
		// Either the full set or the talisman counts, and one such player anywhere in the
		// dimension affects every tracked mob, whatever the distance.
		boolean armorPlayerPresent = underworld != null && underworld.players()
			.stream()
			.anyMatch(p -> isWearingFullHardstoneArmor(p) || Talismans.has(p, TalismanType.HARDSTONE));

		// Iterates a snapshot, so changes to TRACKED_MOBS during the loop cannot break the
		// iteration.
		for (Mob mob : List.copyOf(TRACKED_MOBS)) {
			AttributeInstance detectionRange = mob.getAttribute(Attributes.FOLLOW_RANGE);
			if (detectionRange == null) {
				continue;
			}
			AttributeModifier existing = detectionRange.getModifier(DETECTION_RANGE_MODIFIER_ID);
			// With ADD_MULTIPLIED_TOTAL at -0.4, a follow range of 35 becomes 35 × 0.6 = 21.
			if (armorPlayerPresent) {
				// Added only when absent, because the same id must not be applied twice.
				if (existing == null) {
					detectionRange.addTransientModifier(new AttributeModifier(
						DETECTION_RANGE_MODIFIER_ID, DETECTION_RANGE_MULTIPLIER,
						AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
					));
				}
			} else if (existing != null) {
				detectionRange.removeModifier(DETECTION_RANGE_MODIFIER_ID);
			}
		}
	}

	private static boolean isWearingFullHardstoneArmor(Player player) {
		// Only four slots are counted, so a count of 4 or more means all four pieces are worn.
		return countEquippedPieces(player) >= 4;
	}

	/**
	 * Returns 0 to 4, one point for each slot holding its matching Hardstone piece.
	 */
	public static int countEquippedPieces(Player player) {
		int count = 0;
		count += player.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.HARDSTONE_HELMET) ? 1 : 0;
		count += player.getItemBySlot(EquipmentSlot.CHEST).is(ModItems.HARDSTONE_CHESTPLATE) ? 1 : 0;
		count += player.getItemBySlot(EquipmentSlot.LEGS).is(ModItems.HARDSTONE_LEGGINGS) ? 1 : 0;
		count += player.getItemBySlot(EquipmentSlot.FEET).is(ModItems.HARDSTONE_BOOTS) ? 1 : 0;
		return count;
	}

	private static boolean isDeepUnderworld(Level level) {
		return level.dimension().equals(DEEP_UNDERWORLD);
	}
}
