package name.mite.be.event;

import name.mite.be.attachment.ModAttachments;
import name.mite.be.effect.ModMobEffects;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

/**
 * The Nutrition core:
 *
 * - 2 needs: PROTEIN (animals) + PHYTONUTRIENTS (plants)
 * - both bars run 0-100; points eaten past 100 are taken from the other bar
 * - unbalanced if the difference is 60 or more
 * - malnutrition if the difference is 90 or more
 *
 * Status effects:
 * - malnutrition: hunger pulses.
 *
 * After a death, the lower bar is raised to at most 30 pts below the higher one.
 *
 * Passive regeneration slows down with an unbalanced diet and stops with malnutrition.
 */
public final class NutritionSystem
{

	public static final int MIN = 0;
	public static final int MAX = 100;
	/**
	 * A player with no attachment yet reads as full on both bars, so the difference starts at 0.
	 */
	public static final int START = 100;

	// Difference at which the unbalanced diet effect gets applied
	public static final int UNBALANCED_THRESHOLD = 60;
	// Difference at which malnutrition gets applied
	public static final int MALNUTRITION_THRESHOLD = 90;

	// Largest difference left between the bars after a death
	private static final int DEATH_RESET_DIFFERENCE = 30;
	// The decay: every 30 seconds (600 ticks) 1 point is lost from each bar.
	private static final int DECAY_INTERVAL_TICKS = 600;
	// refresh the status effects duration
	private static final int EFFECT_REFRESH_DURATION_TICKS = 40;
    // the status effects are tested every 20 ticks (1 seconds)
	private static final int EFFECT_APPLY_INTERVAL_TICKS = 20;

	// Hunger pulse while in malnutrition: repeated on every decay tick while the condition holds.
	private static final int HUNGER_PULSE_DURATION_TICKS = 600;

	private NutritionSystem() {}

	/** Wires the decay/effect tick and the respawn reset. */
	public static void initialize()
	{
		ServerTickEvents.END_SERVER_TICK.register(NutritionSystem::tick);
		ServerPlayerEvents.AFTER_RESPAWN.register(NutritionSystem::onRespawn);
	}

	private static void onRespawn(ServerPlayer oldPlayer, ServerPlayer newPlayer, boolean alive)
	{
		if (alive) return; // returning from the End, not a death
		int protein = getProtein(newPlayer);
		int phyto = getPhytonutrients(newPlayer);
		// Only the lower bar is raised. E.g. protein 90 and phyto 20 (gap 70) set phyto to 60,
		// leaving a gap of 30.
		if (protein - phyto > DEATH_RESET_DIFFERENCE) setPhytonutrients(newPlayer, protein - DEATH_RESET_DIFFERENCE);
		else if (phyto - protein > DEATH_RESET_DIFFERENCE) setProtein(newPlayer, phyto - DEATH_RESET_DIFFERENCE);
	}

	// ---- reads / writes (players only) ----

	public static int getProtein(Player player)
	{
		return player.getAttachedOrElse(ModAttachments.PROTEIN, START);
	}

	public static int getPhytonutrients(Player player)
	{
		return player.getAttachedOrElse(ModAttachments.PHYTONUTRIENTS, START);
	}

	public static void setProtein(Player player, int value)
	{
		// Every write is clamped to 0–100, which is what caps a bar that overflows on eating.
		player.setAttached(ModAttachments.PROTEIN, clamp(value));
	}

	public static void setPhytonutrients(Player player, int value)
	{
		player.setAttached(ModAttachments.PHYTONUTRIENTS, clamp(value));
	}

	/**
	 * The signed imbalance: protein minus phytonutrients. Positive is protein-heavy,
	 * negative is plant-heavy, zero is perfectly balanced. Its magnitude drives
	 * the penalties.
	 */
	public static int getDifference(Player player)
	{
		return getProtein(player) - getPhytonutrients(player);
	}

	// ---- on eat ----

	/**
	 * Awards protein + phytonutrients for the food a player just finished eating.
	 * Only foods listed in {@link NutritionFoodValues} move the bars.
	 */
	public static void onEat(ServerPlayer player, Item item)
	{
		addProtein(player, NutritionFoodValues.proteinFor(item));
		addPhytonutrients(player, NutritionFoodValues.phytoFor(item));
	}

	private static void addProtein(Player player, double amount)
	{
		// Unlisted foods return here without touching either attachment.
		if (amount == 0) return;
		// Example: protein 95 plus a 20-point food gives 115. Protein is clamped to 100 and the
		// 15-point overflow is taken from phytonutrients. A 2.5 amount rounds to 3.
		int points = getProtein(player) + (int) Math.round(amount);
		int overflow = Math.max(0, points - MAX);
		setProtein(player, points);
		if (overflow > 0) setPhytonutrients(player, getPhytonutrients(player) - overflow);
	}

	private static void addPhytonutrients(Player player, double amount)
	{
		if (amount == 0) return;
		int points = getPhytonutrients(player) + (int) Math.round(amount);
		int overflow = Math.max(0, points - MAX);
		setPhytonutrients(player, points);
		if (overflow > 0) setProtein(player, getProtein(player) - overflow);
	}

	private static int clamp(int value)
	{
		return Math.max(MIN, Math.min(MAX, value));
	}

	// ---- decay + status effects ----

	private static void tick(MinecraftServer server)
	{
		boolean decayNow = server.getTickCount() % DECAY_INTERVAL_TICKS == 0;

		for (ServerPlayer player : server.getPlayerList().getPlayers())
		{
			if (decayNow) decay(player);

			// 600 is a multiple of 20, so every decay tick is also an effect tick. pulseNow is
			// true only on decay ticks.
			if (decayNow || server.getTickCount() % EFFECT_APPLY_INTERVAL_TICKS == 0) applyEffects(player, decayNow);
		}
	}

	/** Passive decay: both bars drop together, only while both are above 0. */
	private static void decay(ServerPlayer player)
	{
		int protein = getProtein(player);
		int phyto = getPhytonutrients(player);
		// Once either bar reaches 0, neither decays, so the gap stays fixed until the player eats.
		if (protein > MIN && phyto > MIN)
		{
			setProtein(player, protein - 1);
			setPhytonutrients(player, phyto - 1);
		}
	}

	private static void applyEffects(ServerPlayer player, boolean pulseNow)
	{
		int magnitude = Math.abs(getDifference(player));

		// A 40-tick effect re-applied every 20 ticks never lapses while the gap holds. It ends
		// within 40 ticks after the gap closes.
		if (magnitude >= UNBALANCED_THRESHOLD) player.addEffect(new MobEffectInstance(ModMobEffects.UNBALANCED_DIET, EFFECT_REFRESH_DURATION_TICKS, 0, false, false, true));

		// A gap of 90 or more is also past 60, so malnutrition always comes with the unbalanced
		// effect.
		if (magnitude >= MALNUTRITION_THRESHOLD)
		{
			player.addEffect(new MobEffectInstance(ModMobEffects.MALNUTRITION, EFFECT_REFRESH_DURATION_TICKS, 0, false, false, true));
			// Hunger lasts 600 ticks and is renewed every 600, so it runs continuously while
			// malnourished.
			if (pulseNow) player.addEffect(new MobEffectInstance(MobEffects.HUNGER, HUNGER_PULSE_DURATION_TICKS, 0, false, false, true));
		}
	}

}
