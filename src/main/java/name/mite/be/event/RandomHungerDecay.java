package name.mite.be.event;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.food.FoodData;

/**
 * Each player's hunger drops by 1 at random times: a fresh random cooldown of
 * between one and three minutes starts the moment their last decay (or their
 * first join) happens. Creative and spectator players, anyone at zero hunger,
 * and players whose needs are paused by IdleNeedsPause never take this decay.
 * Per-player countdowns live only in memory; on reload every player simply
 * gets a new random cooldown.
 */
public final class RandomHungerDecay {
    /**
     * At 20 ticks per second, 1200 ticks is 60 s and 3600 is 180 s.
     */
    private static final int MIN_INTERVAL_TICKS = 1200;
    private static final int MAX_INTERVAL_TICKS = 3600;

    private static final Random RANDOM = new Random();
    /**
     * Keyed by UUID, so a countdown survives the ServerPlayer object being replaced on respawn.
     */
    private static final Map<UUID, Long> NEXT_DECAY_TICK = new HashMap<>();

    /**
     * This counter starts at zero and is reset with the map on stop, so stored deadlines always
     * refer to it.
     */
    private static long tickCounter = 0;

    private RandomHungerDecay() {
    }

    public static void initialize() {
        ServerTickEvents.END_SERVER_TICK.register(RandomHungerDecay::tick);
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            NEXT_DECAY_TICK.clear();
            tickCounter = 0;
        });
    }

    private static int randomIntervalTicks() {
        // The nextInt bound is exclusive, so the +1 makes 3600 reachable. The range is 1200..3600
        // inclusive.
        return MIN_INTERVAL_TICKS + RANDOM.nextInt(MAX_INTERVAL_TICKS - MIN_INTERVAL_TICKS + 1);
    }

    private static void tick(MinecraftServer server) {
        tickCounter++;

        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            Long nextDecay = NEXT_DECAY_TICK.get(player.getUUID());
            if (nextDecay == null) {
                // A newly seen player is only scheduled. No decay happens on their first tick.
                NEXT_DECAY_TICK.put(player.getUUID(), tickCounter + randomIntervalTicks());
                continue;
            }
            if (tickCounter < nextDecay) {
                continue;
            }

            if (shouldDecay(player)) {
                FoodData foodData = player.getFoodData();
                // Math.max keeps food at zero or above, even though shouldDecay already requires
                // food above 0.
                foodData.setFoodLevel(Math.max(0, foodData.getFoodLevel() - 1));
            }
            // Restart the cooldown either way, also when the decay was skipped.
            NEXT_DECAY_TICK.put(player.getUUID(), tickCounter + randomIntervalTicks());
        }

        // Forget anyone who left the server, so a rejoin always counts as a fresh join with a fresh cooldown.
        NEXT_DECAY_TICK.keySet().removeIf(uuid -> server.getPlayerList().getPlayer(uuid) == null);
    }

    private static boolean shouldDecay(ServerPlayer player) {
        return player.isAlive()
                && !player.isCreative()
                && !player.isSpectator()
                && player.getFoodData().getFoodLevel() > 0
                && !IdleNeedsPause.suppressesDecay(player);
    }
}
