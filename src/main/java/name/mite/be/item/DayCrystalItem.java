/*
 * Implements a single-use crystal that skips the night: at night on the server it moves the
 * overworld's default clock to the wake-up marker, ends rain when the weather cycle rule allows,
 * relieves sleep debt for every other online player, plays a sound and consumes one crystal.
 * During the day it refuses with an overlay message, and on the client it only returns success.
 */
package name.mite.be.item;

import name.mite.be.event.BloodMoonAggro;
import name.mite.be.event.SleepDebt;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.clock.ClockTimeMarkers;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;

public class DayCrystalItem extends Item {

	public DayCrystalItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		// The night check reads the overworld clock time, even when the crystal is used in another
		// dimension.
		if (!BloodMoonAggro.isNight(level.getOverworldClockTime())) {
			if (!level.isClientSide()) {
				// The refusal message is sent only from the server so the player does not see it
				// twice.
				player.sendOverlayMessage(Component.literal("The Day Crystal only works at night").withStyle(ChatFormatting.GRAY));
			}
			return InteractionResult.FAIL;
		}

		if (level instanceof ServerLevel serverLevel) {
			MinecraftServer server = serverLevel.getServer();
			ServerLevel overworld = server.overworld();

			// If the overworld type has no default clock, time is left unchanged but the weather,
			// sleep debt and consumption steps still run.
			overworld.dimensionTypeRegistration().value().defaultClock().ifPresent(clock ->
				server.clockManager().moveToTimeMarker(clock, ClockTimeMarkers.WAKE_UP_FROM_SLEEP));

			// Respects the weather-advance game rule, so rain persists when weather cycling is
			// disabled.
			if (overworld.getGameRules().get(GameRules.ADVANCE_WEATHER) && overworld.isRaining()) {
				overworld.resetWeatherCycle();
			}

			for (ServerPlayer other : server.getPlayerList().getPlayers()) {
				// The user is excluded from `relieveForSkippedNight`; only the other online
				// players get it.
				if (other == player) continue;
				SleepDebt.relieveForSkippedNight(other);
			}

			serverLevel.playSound(null, player.getX(), player.getY(), player.getZ(), 
				SoundEvents.BEACON_ACTIVATE, SoundSource.PLAYERS, 1.0f, 1.2f);

			player.getItemInHand(hand).consume(1, player);

			return InteractionResult.SUCCESS;
		}
		return InteractionResult.SUCCESS;
	}
}
