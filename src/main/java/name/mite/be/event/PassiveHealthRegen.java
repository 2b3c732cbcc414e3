package name.mite.be.event;

import name.mite.be.effect.ModMobEffects;
import name.mite.be.stats.StatType;
import name.mite.be.talisman.TalismanType;
import name.mite.be.talisman.Talismans;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Very slow passive regen: periodically heals a single half-heart.
 *
 * The interval doubles with UNBALANCED; the regen does not apply with MALNUTRITION.
 */
public final class PassiveHealthRegen
{
	/** 45 seconds between heals. **/
	private static final int BASE_INTERVAL_TICKS = 15 * 60;
	/**
	 * This floor applies only to the stat reduction. The ritual knife is subtracted afterwards, so
	 * 600 can become 580.
	 */
	private static final int MIN_INTERVAL_TICKS = 10 * 60;
	private static final float HEAL_AMOUNT = 1.0f;
	private static final int RITUAL_KNIFE_REDUCTION_TICKS = 20;

	private PassiveHealthRegen() {}

	public static void initialize()
	{
		ServerTickEvents.END_SERVER_TICK.register(PassiveHealthRegen::tick);
	}

	private static void tick(MinecraftServer server)
	{
		long tickCount = server.getTickCount();
		for (ServerPlayer player : server.getPlayerList().getPlayers())
		{
			// Malnourished players get no regeneration at all.
			if (!player.isAlive() || player.hasEffect(ModMobEffects.MALNUTRITION)) continue;
			int interval = intervalTicks(player);
			// With unbalanced the regen takes longer
			if (player.hasEffect(ModMobEffects.UNBALANCED_DIET)) interval *= 2;
			// Heals on multiples of the global tick count, so the first heal after damage can come
			// anywhere within one interval. E.g. 900 doubled by an unbalanced diet heals every
			// 1800 ticks.
			if (tickCount % interval == 0 && player.getHealth() < player.getMaxHealth())
			{
				player.heal(HEAL_AMOUNT);
				MobRegen.showHeart(player.level(), player);
			}
		}
	}

	/**
	 * The base interval shortened by the regen-rate stat bonus (in seconds), never below
	 * the minimum, then further shortened by the ritual knife.
	 */
	private static int intervalTicks(ServerPlayer player)
	{
		double secondsReduction = StatType.REGEN_RATE.getBonus(player);
		// Converts bonus seconds to ticks: a 5-second bonus gives 100, shortening 900 to 800.
		long ticksReduction = Math.round(secondsReduction * 20);
		long interval = BASE_INTERVAL_TICKS - ticksReduction;
		int result = (int) Math.max(MIN_INTERVAL_TICKS, interval);

		// Ritual Knife: shortens the passive regen interval by one second
		if (Talismans.has(player, TalismanType.RITUAL_KNIFE))
		{
			result -= RITUAL_KNIFE_REDUCTION_TICKS;
		}
		return result;
	}

}
