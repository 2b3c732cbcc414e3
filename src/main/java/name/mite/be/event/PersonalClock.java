/*
 * Advances each online player's tick counter at the start of every server tick and derives a day
 * number from it. A single static world-time reading, shared by all players, adds jumps in the
 * overworld clock to everyone as extra ticks.
 */
package name.mite.be.event;

import name.mite.be.attachment.ModAttachments;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Tracks ticks lived per player, counting world time skipped between ticks as well.
 */
public final class PersonalClock
{
	public static final long DAY_LENGTH_TICKS = 24000;

	/**
	 * -1 means no reading yet. It is reset on server stop so a later server does not measure a
	 * skip against old time.
	 */
	private static long lastWorldTime = -1;

	private PersonalClock() {}

	public static void initialize()
	{
		ServerTickEvents.START_SERVER_TICK.register(PersonalClock::tick);
		ServerLifecycleEvents.SERVER_STOPPED.register(server -> lastWorldTime = -1);
	}

	public static long ticks(Player player)
	{
		return player.getAttachedOrElse(ModAttachments.PERSONAL_TICKS, 0L);
	}

	public static long day(Player player)
	{
		return player.getAttachedOrElse(ModAttachments.PERSONAL_DAY, 0L);
	}

	private static void tick(MinecraftServer server)
	{
		long worldTime = server.overworld().getOverworldClockTime();
		// Example: readings of 1000 then 13000 give 13000 - 1000 - 1 = 11999 skipped, so each
		// player gains 12000 ticks; a backward clock adds nothing.
		long skipped = (lastWorldTime < 0) ? 0 : Math.max(0, worldTime - lastWorldTime - 1);
		lastWorldTime = worldTime;
		for (ServerPlayer player : server.getPlayerList().getPlayers())
		{
			long ticks = ticks(player) + 1 + skipped;
			player.setAttached(ModAttachments.PERSONAL_TICKS, ticks);
			// 36000 ticks gives day 1; the attachment is written only when this changes.
			long day = Math.floorDiv(ticks, DAY_LENGTH_TICKS);
			if (day != day(player))
			{
				player.setAttached(ModAttachments.PERSONAL_DAY, day);
			}
		}
	}

}
