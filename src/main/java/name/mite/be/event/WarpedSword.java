/*
 * Using an item that WarpedSwordRecipe.isWarped accepts teleports a server-side player up to 10
 * blocks along the look direction, stopping short of block collisions. Each use spends one of two
 * charges, which are kept as player attachments. Recharge is lazy: charges() counts whole 200-tick
 * periods since an anchor tick and applies them only when called. Every 10 ticks, players holding
 * such an item in either hand see "n/2" in the overlay, and that display call also applies any
 * pending recharge.
 */
package name.mite.be.event;

import java.util.List;

import name.mite.be.attachment.ModAttachments;
import name.mite.be.recipe.WarpedSwordRecipe;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class WarpedSword {
	private static final int MAX_CHARGES = 2;
	// one charge comes back every 10 seconds
	private static final int RECHARGE_TICKS = 200;

	private static final double DISTANCE = 10;
	/**
	 * This is a minimum move of 0.01 blocks. Blocked or out-of-border warps fail without spending
	 * a charge.
	 */
	private static final double MIN_MOVE_SQR = 1.0E-4;
	private static final int DISPLAY_INTERVAL = 10;

	private WarpedSword() {
	}

	public static void initialize() {
		UseItemCallback.EVENT.register(WarpedSword::onUse);
		ServerTickEvents.END_SERVER_TICK.register(WarpedSword::tick);
	}

	private static InteractionResult onUse(Player player, Level level, InteractionHand hand) {
		if (!WarpedSwordRecipe.isWarped(player.getItemInHand(hand)))
			return InteractionResult.PASS;

		if (player instanceof final ServerPlayer serverPlayer) {
			final long now = serverPlayer.level().getGameTime();
			int charges = charges(serverPlayer, now);

			if (charges <= 0) {
				showCharges(serverPlayer, 0);
				return InteractionResult.FAIL;
			}

			final Vec3 offset = freeOffset(serverPlayer);
			if (offset.lengthSqr() < MIN_MOVE_SQR || !level.getWorldBorder().isWithinBounds(serverPlayer.getBoundingBox().move(offset)))
				return InteractionResult.FAIL;

			// recharging starts counting from the first charge spent
			if (charges == MAX_CHARGES) {
				// The anchor is set only when going from full, so spending the second charge keeps
				// the first charge's recharge progress. For example, spending at tick 1000 and
				// again at 1100 regains one charge at 1200 and the other at 1400.
				serverPlayer.setAttached(ModAttachments.WARP_CHARGE_ANCHOR, now);
			}

			serverPlayer.setAttached(ModAttachments.WARP_CHARGES, --charges);

			// dismount so the player teleports alone
			final Vec3 from = serverPlayer.position();
			serverPlayer.stopRiding();
			serverPlayer.teleportTo(from.x + offset.x, from.y + offset.y, from.z + offset.z);

			level.playSound(null, from.x, from.y, from.z, SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1.0f, 1.0f);
			// The second sound plays at the arrival point, because it is read after the teleport.
			level.playSound(null, serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1.0f, 1.0f);

			showCharges(serverPlayer, charges);
		}

		// Client-side calls also return SUCCESS without any other effect.
		return InteractionResult.SUCCESS;
	}

	// The look vector scaled to DISTANCE, cut short where the player's
	// bounding box would collide with blocks
	private static Vec3 freeOffset(ServerPlayer player) {
		final Vec3 movement = player.getLookAngle().scale(DISTANCE);
		// No extra entity shapes are passed, so only the level's own collisions shorten the
		// offset.
		return Entity.collideBoundingBox(player, movement, player.getBoundingBox(), player.level(), List.of());
	}

	private static int charges(ServerPlayer player, long now) {
		// If no charges are stored, the player counts as full.
		int charges = player.getAttachedOrElse(ModAttachments.WARP_CHARGES, MAX_CHARGES);
		if (charges >= MAX_CHARGES)
			return MAX_CHARGES;

		// A missing anchor defaults to now and so yields nothing. The max clamps an anchor later
		// than now to zero.
		final long anchor = player.getAttachedOrElse(ModAttachments.WARP_CHARGE_ANCHOR, now);
		final long regained = Math.max(0, (now - anchor) / RECHARGE_TICKS);
		if (regained > 0) {
			// The anchor advances by whole periods only. For example, with charges 0, anchor 1000
			// and now 1450, two charges are regained (capped at 2) and the anchor becomes 1400.
			charges = (int) Math.min(MAX_CHARGES, charges + regained);
			player.setAttached(ModAttachments.WARP_CHARGES, charges);
			player.setAttached(ModAttachments.WARP_CHARGE_ANCHOR, anchor + regained * RECHARGE_TICKS);
		}
		return charges;
	}

	private static void tick(MinecraftServer server) {
		if (server.getTickCount() % DISPLAY_INTERVAL != 0)
			return;

		for (final ServerPlayer player : server.getPlayerList().getPlayers()) {
			if (!WarpedSwordRecipe.isWarped(player.getMainHandItem()) && !WarpedSwordRecipe.isWarped(player.getOffhandItem()))
				continue;

			// Calling charges() here also saves any regained charges.
			showCharges(player, charges(player, player.level().getGameTime()));
		}
	}

	private static void showCharges(ServerPlayer player, int charges) {
		player.sendOverlayMessage(Component.literal(charges + "/" + MAX_CHARGES));
	}
}
