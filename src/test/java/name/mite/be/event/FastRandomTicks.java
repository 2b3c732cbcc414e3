package name.mite.be.event;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.gamerules.GameRules;

/**
 * GameRuleLock holds the random tick speed at 1 (8 on a Blue Moon) every tick; the growth tests set theirs again after
 * it, so that a growth rate shows within a few hundred ticks. 0 leaves the lock alone.
 */
final class FastRandomTicks {
    private static int speed;
    private static boolean registered;

    private FastRandomTicks() {
    }

    static void set(MinecraftServer server, int randomTickSpeed) {
        // The listener is static and outlives each server, so it is registered once per JVM; a
        // later set only changes speed.
        if (!registered) {
            registered = true;
            ServerTickEvents.END_SERVER_TICK.register(s -> {
                if (speed > 0) {
                    s.getGameRules().set(GameRules.RANDOM_TICK_SPEED, speed, s);
                }
            });
        }
        // With 0 the listener does nothing, and the lock's own value stands.
        speed = randomTickSpeed;
        if (speed > 0) {
            // Also set at once, so the very next tick already runs at this speed.
            server.getGameRules().set(GameRules.RANDOM_TICK_SPEED, speed, server);
        }
    }
}
