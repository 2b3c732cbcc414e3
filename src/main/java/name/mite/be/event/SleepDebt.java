package name.mite.be.event;

import name.mite.be.attachment.ModAttachments;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Sleep debt, 0-100 per player: it grows while the player stays awake, one point every
 * {@link #AWAKE_TICKS_PER_POINT} ticks (a whole day awake adds 20), and a skipped night forgives it.
 * {@code /sleepdebt} tells the player theirs; the HUD draws it as a bar.
 */
public final class SleepDebt
{
	public static final int MIN = 0;
	public static final int MAX = 100;

	/**
	 * At 20 ticks a second this is one point per minute. A 24000-tick day gives 24000 / 1200 = 20
	 * points.
	 */
	private static final int AWAKE_TICKS_PER_POINT = 1200;

	private SleepDebt() {}

	public static void initialize()
	{
		ServerTickEvents.END_SERVER_TICK.register(SleepDebt::tick);
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
				Commands.literal("sleepdebt").executes(context -> {
					ServerPlayer player = context.getSource().getPlayerOrException();
					int debt = get(player);
					context.getSource().sendSuccess(() -> Component.literal("Sleep debt: " + debt + "/" + MAX)
							.withStyle(ChatFormatting.GOLD), false);
					// The debt is also the command's result value.
					return debt;
				})));
	}

	public static int get(Player player)
	{
		// A player who has never had a debt set reads as MIN.
		return player.getAttachedOrElse(ModAttachments.SLEEP_DEBT, MIN);
	}

	public static void set(ServerPlayer player, int debt)
	{
		// Clamped to MIN..MAX, so the tick's +1 stops at 100 and negative values become 0.
		player.setAttached(ModAttachments.SLEEP_DEBT, Math.max(MIN, Math.min(MAX, debt)));
	}

	/** A night went by for this player as if slept through: the debt is forgiven. */
	public static void relieveForSkippedNight(ServerPlayer player)
	{
		set(player, MIN);
	}

	/** The night was skipped by sleeping: every player's standing debt is forgiven. */
	public static void onNightSkipped(MinecraftServer server)
	{
		for (ServerPlayer player : server.getPlayerList().getPlayers())
		{
			relieveForSkippedNight(player);
		}
	}

	private static void tick(MinecraftServer server)
	{
		// Runs every server tick but acts only on multiples of AWAKE_TICKS_PER_POINT of the
		// server's tick count, so all players gain a point at the same moment.
		if (server.getTickCount() % AWAKE_TICKS_PER_POINT != 0) return;
		for (ServerPlayer player : server.getPlayerList().getPlayers())
		{
			// Dead, sleeping, creative and spectator players gain nothing.
			if (player.isAlive() && !player.isSleeping() && !player.isCreative() && !player.isSpectator())
			{
				set(player, get(player) + 1);
			}
		}
	}
}
