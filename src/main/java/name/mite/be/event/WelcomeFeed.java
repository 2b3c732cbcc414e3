package name.mite.be.event;

import name.mite.be.attachment.ModAttachments;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.food.FoodData;

/**
 * Welcome feed: on a player's first join, if their play time is at most
 * {@link #NEW_PLAYER_MAX_PLAY_TICKS}, food level and saturation are pinned at their
 * heart-bound cap ({@link HeartBoundNeeds#capPoints}) for {@link #DURATION_TICKS} ticks
 * of online time. Granted once per player.
 */
public final class WelcomeFeed {

    /** 5 minutes at 20 TPS. */
    private static final int DURATION_TICKS = 20 * 60 * 5;
    /** 20 seconds of real playtime (stat is in ticks) or less = first game ever. */
    private static final int NEW_PLAYER_MAX_PLAY_TICKS = 20 * 20;

    private WelcomeFeed() {
    }

    public static void initialize() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> onJoin(handler.player));
        ServerTickEvents.END_SERVER_TICK.register(WelcomeFeed::tick);
    }

    private static void onJoin(ServerPlayer player) {
        // The granted flag is set before the play-time check. A player who joins once with more
        // play time never qualifies later.
        if (player.getAttachedOrElse(ModAttachments.WELCOME_FEED_GRANTED, false)) {
            return;
        }
        player.setAttached(ModAttachments.WELCOME_FEED_GRANTED, true);
        // PLAY_TIME is in ticks, so the limit of 400 equals 20 seconds.
        int playTime = player.getStats().getValue(Stats.CUSTOM, Stats.PLAY_TIME);
        if (playTime <= NEW_PLAYER_MAX_PLAY_TICKS) {
            player.setAttached(ModAttachments.WELCOME_FEED_TICKS, DURATION_TICKS);
        }
    }

    private static void tick(MinecraftServer server) {
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            // Only online players are looped, so the countdown pauses while offline. 0 means no
            // feed.
            int remaining = player.getAttachedOrElse(ModAttachments.WELCOME_FEED_TICKS, 0);
            if (remaining <= 0) {
                continue;
            }
            FoodData food = player.getFoodData();
            // Pin food and saturation at the heart-bound cap.
            int cap = HeartBoundNeeds.capPoints(player);
            // Food is re-pinned every tick, so hunger cannot fall below the cap during the window.
            food.setFoodLevel(cap);
            food.setSaturation(cap);
            // 6_000 ticks of online time in total.
            player.setAttached(ModAttachments.WELCOME_FEED_TICKS, remaining - 1);
        }
    }
}
