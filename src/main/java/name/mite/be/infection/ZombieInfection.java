package name.mite.be.infection;

import java.util.List;

import name.mite.be.attachment.ModAttachments;
import name.mite.be.effect.ModMobEffects;
import name.mite.be.entity.ElementalEntity;
import name.mite.be.event.PersonalClock;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.player.Player;

/**
 * Status values live in INFECTION_STATUS. Stage 0 to MAX_STAGE lives in INFECTION_STAGE, where
 * NONE also means stage 0.
 */
public final class ZombieInfection {
	public static final int NONE = 0;
	public static final int INFECTED = 1;
	public static final int REMISSION = 2;
	public static final int CURED = 3;
	public static final int MAX_STAGE = 3;

	private static final long DAYS_PER_STAGE = 10;
	private static final long REMISSION_DAYS = 20;
	private static final float REMISSION_STAGE_DECREASE_CHANCE = 0.2F;
	private static final long DAY_LENGTH_TICKS = 24000;
	private static final int CHECK_INTERVAL_TICKS = 20;
	private static final List<Holder<MobEffect>> STAGE_EFFECTS = List.of(
		ModMobEffects.INCUBATION_STAGE, ModMobEffects.GROWTH_STAGE, ModMobEffects.CANCEROUS_STAGE
	);

	private ZombieInfection() {
	}

	public static void initialize() {
		ServerLivingEntityEvents.AFTER_DAMAGE.register(ZombieInfection::afterDamage);
		ServerTickEvents.END_SERVER_TICK.register(ZombieInfection::tick);
	}

	public static int status(Player player) {
		return player.getAttachedOrElse(ModAttachments.INFECTION_STATUS, NONE);
	}

	public static String statusText(int status) {
		return switch (status) {
			case INFECTED -> "Infected";
			case REMISSION -> "Remission";
			case CURED -> "Cured";
			default -> "No infection";
		};
	}

	public static boolean canUseRemission(Player player) {
		int status = status(player);
		return status == INFECTED || status == REMISSION;
	}

	public static boolean canUseSerum(Player player) {
		int status = status(player);
		return status == INFECTED || status == REMISSION;
	}

	// --- Personal day (the world-clock attachments are migrated once on first access). ---

	// Day keys are personal day ordinals (PersonalClock.day), not world days.
	private static long today(ServerPlayer player) {
		ensureMigrated(player);
		return PersonalClock.day(player);
	}

	/**
	 * The flag is set first, so this conversion runs at most once per player. Stored world days
	 * become personal days that keep the days remaining. For example, 130 at world day 100 and
	 * personal day 40 becomes 70. Past days become today, and 0 (unset) stays 0.
	 */
	private static void ensureMigrated(ServerPlayer player) {
		if (player.getAttachedOrElse(ModAttachments.PERSONAL_CLOCK_MIGRATED, false)) return;
		player.setAttached(ModAttachments.PERSONAL_CLOCK_MIGRATED, true);
		long worldDay = Math.floorDiv(player.level().getServer().overworld().getOverworldClockTime(), DAY_LENGTH_TICKS);
		long personalDay = PersonalClock.day(player);
		migrateDay(player, ModAttachments.INFECTION_NEXT_STAGE_DAY, worldDay, personalDay);
		migrateDay(player, ModAttachments.INFECTION_REMISSION_END_DAY, worldDay, personalDay);
		migrateDay(player, ModAttachments.INFECTION_EFFECT_SUPPRESSED_UNTIL_DAY, worldDay, personalDay);
	}

	private static void migrateDay(ServerPlayer player, AttachmentType<Long> type, long worldDay, long personalDay) {
		long value = player.getAttachedOrElse(type, 0L);
		if (value > 0) player.setAttached(type, personalDay + Math.max(0, value - worldDay));
	}

	private static void afterDamage(
		LivingEntity entity,
		DamageSource source,
		float baseDamageTaken,
		float damageTaken,
		boolean blocked
	) {
		// Only hits that deal damage infect, and only from a zombie that is not an
		// ElementalEntity.
		if (blocked || damageTaken <= 0) return;
		if (!(entity instanceof ServerPlayer player)) return;
		if (!(source.getEntity() instanceof Zombie) || source.getEntity() instanceof ElementalEntity) return;
		// Only a fresh infection (no status) or a cured player can be re-infected.
		int status = status(player);
		if (status != NONE && status != CURED) return;

		player.setAttached(ModAttachments.INFECTION_STATUS, INFECTED);
		player.setAttached(ModAttachments.INFECTION_STAGE, NONE);
		// The first stage check is due 10 personal days after infection.
		player.setAttached(ModAttachments.INFECTION_NEXT_STAGE_DAY, today(player) + DAYS_PER_STAGE);
		// Reset any carryover from a previous infection's remission, so the new infection's effects
		// aren't suppressed by it.
		player.setAttached(ModAttachments.INFECTION_EFFECT_SUPPRESSED_UNTIL_DAY, 0L);
		player.sendSystemMessage(Component.literal("You have been infected.").withStyle(ChatFormatting.DARK_GREEN));
	}

	// Enters or extends remission, pauses progression, and may lower the current stage by one.
	public static void applyRemission(ServerPlayer player) {
		long day = today(player);
		long currentEnd = status(player) == REMISSION
			? player.getAttachedOrElse(ModAttachments.INFECTION_REMISSION_END_DAY, day)
			: day;
		// Extensions stack on the current end. At day 50 with remission ending at 55, the new end
		// is 75; outside remission it is 70. The max keeps an already passed end from shortening
		// the new one.
		long remissionEnd = Math.max(day, currentEnd) + REMISSION_DAYS;

		player.setAttached(ModAttachments.INFECTION_STATUS, REMISSION);
		player.setAttached(ModAttachments.INFECTION_REMISSION_END_DAY, remissionEnd);
		// Push the next stage tick past the (possibly extended) remission.
		player.setAttached(ModAttachments.INFECTION_NEXT_STAGE_DAY, remissionEnd);

		int stage = player.getAttachedOrElse(ModAttachments.INFECTION_STAGE, NONE);
		// There is a 20% chance to drop one stage. Stage 0 never goes lower.
		if (stage > NONE && player.getRandom().nextFloat() < REMISSION_STAGE_DECREASE_CHANCE) {
			player.setAttached(ModAttachments.INFECTION_STAGE, stage - 1);
		}
		// A remitting infection has no active symptoms: suppress the stage effects for the rest of
		// remission (this also removes any already granted).
		player.setAttached(ModAttachments.INFECTION_EFFECT_SUPPRESSED_UNTIL_DAY, remissionEnd);
		syncEffects(player);
		player.sendSystemMessage(Component.literal("The infection recedes.").withStyle(ChatFormatting.GRAY));
	}

	// Purges the infection and every stage effect.
	public static void applyCure(ServerPlayer player) {
		player.setAttached(ModAttachments.INFECTION_STATUS, CURED);
		player.setAttached(ModAttachments.INFECTION_STAGE, NONE);
		syncEffects(player);
		player.sendSystemMessage(Component.literal("You are cured.").withStyle(ChatFormatting.LIGHT_PURPLE));
	}

	// Infection level from 0 (not infected) to 4: 1 while infected or in remission, plus the stage.
	// It reads INFECTION_STATUS + INFECTION_STAGE directly, ignoring the effect suppression.
	public static int level(Player player) {
		int status = status(player);
		if (status != INFECTED && status != REMISSION) return NONE;
		return 1 + player.getAttachedOrElse(ModAttachments.INFECTION_STAGE, NONE);
	}

	// Forces the infection level to 0-4 and syncs the stage effects immediately. Level 0 clears the
	// infection; any other level sets the player infected and restarts the next-stage timer.
	public static void setLevel(ServerPlayer player, int level) {
		// Out-of-range input is clamped. For example, 7 becomes level 4, which is stage 3.
		int clamped = Math.max(0, Math.min(4, level));
		if (clamped == 0) {
			player.setAttached(ModAttachments.INFECTION_STATUS, NONE);
			player.setAttached(ModAttachments.INFECTION_STAGE, NONE);
		} else {
			player.setAttached(ModAttachments.INFECTION_STATUS, INFECTED);
			player.setAttached(ModAttachments.INFECTION_STAGE, clamped - 1);
			player.setAttached(ModAttachments.INFECTION_NEXT_STAGE_DAY, today(player) + DAYS_PER_STAGE);
			player.setAttached(ModAttachments.INFECTION_EFFECT_SUPPRESSED_UNTIL_DAY, 0L);
		}
		syncEffects(player);
	}

	public static String levelText(int level) {
		return switch (level) {
			case 0 -> "0 (no infection)";
			case 1 -> "1 (infected)";
			case 2 -> "2 (incubation stage)";
			case 3 -> "3 (growth stage)";
			default -> "4 (cancerous stage)";
		};
	}

	private static void tick(MinecraftServer server) {
		// Checks run once every 20 ticks, for every online player.
		if (server.getTickCount() % CHECK_INTERVAL_TICKS != 0) return;
		for (ServerPlayer player : server.getPlayerList().getPlayers()) {
			long day = today(player);
			int status = status(player);

			// A missing end day reads as 0, so that remission ends at once. The status flips
			// before the infected branch below, so a stage check can happen in the same pass.
			if (status == REMISSION && day >= player.getAttachedOrElse(ModAttachments.INFECTION_REMISSION_END_DAY, 0L)) {
				status = INFECTED;
				player.setAttached(ModAttachments.INFECTION_STATUS, status);
			}

			if (status == INFECTED) {
				int stage = player.getAttachedOrElse(ModAttachments.INFECTION_STAGE, NONE);
				long next = player.getAttachedOrElse(ModAttachments.INFECTION_NEXT_STAGE_DAY, day + DAYS_PER_STAGE);
				// Each due check advances the stage only on a coin flip. The timer restarts either
				// way, so stages take 10, 20, 30 or more days. The stage stops at MAX_STAGE.
				if (stage < MAX_STAGE && day >= next) {
					if (player.getRandom().nextBoolean()) stage++;
					next = day + DAYS_PER_STAGE;
					player.setAttached(ModAttachments.INFECTION_STAGE, stage);
					player.setAttached(ModAttachments.INFECTION_NEXT_STAGE_DAY, next);
				}
			}

			// Syncing every pass applies expired suppression or status changes within one check.
			syncEffects(player);
		}
	}

	// Keeps the infection mob effects in sync with the stage: exactly the current stage's effect is
	// granted (stage 1 -> incubation, 2 -> growth, 3 -> cancerous) and all others are removed.
	private static void syncEffects(ServerPlayer player) {
		// Someone who is infected or in remission shows the stage; everyone else has none.
		int status = player.getAttachedOrElse(ModAttachments.INFECTION_STATUS, NONE);
		int stage = status == INFECTED || status == REMISSION
			? player.getAttachedOrElse(ModAttachments.INFECTION_STAGE, NONE)
			: NONE;
		// While suppressed, no stage effect is granted.
		if (today(player) < player.getAttachedOrElse(ModAttachments.INFECTION_EFFECT_SUPPRESSED_UNTIL_DAY, 0L)) {
			stage = NONE;
		}
		// Effect index i belongs to stage i + 1. Stage 0 matches none, so all are removed.
		for (int i = 0; i < STAGE_EFFECTS.size(); i++) {
			Holder<MobEffect> effect = STAGE_EFFECTS.get(i);
			boolean wanted = stage == i + 1;
			boolean has = player.hasEffect(effect);
			if (wanted && !has) {
				// Duration -1 lasts until removed. The effect is non-ambient, has no particles,
				// and shows its icon.
				player.addEffect(new MobEffectInstance(effect, -1, 0, false, false, true));
			} else if (!wanted && has) {
				player.removeEffect(effect);
			}
		}
	}
}
