package name.mite.be.event;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

// Tracks an "anchor" position per player: the spot they last settled at and the tick they got there.
// Once a player has stayed at their anchor for IDLE_TICKS (~30s), decay is reported as paused. Moving
// away resets the anchor, so the whole window has to pass again at the new spot.
public final class IdleNeedsPause {

    private static final int CHECK_INTERVAL_TICKS = 20; // 1 second at 20 TPS
    private static final int IDLE_TICKS = 600; // ~30 seconds

    // Squared distance at or below this between samples counts as "not moving", so tiny position
    // jitter doesn't restart the streak.
    private static final double MOVE_THRESHOLD_SQR = 0.01;

    /**
     * Keyed by player UUID. Entries for players who are no longer online are removed on each
     * check.
     */
    private static final Map<UUID, Anchor> ANCHORS = new HashMap<>();

    private IdleNeedsPause() {}

    /**
     * since is the server tick count when this anchor was set.
     */
    private record Anchor(Vec3 position, int since) {}

    public static void initialize() {
        ServerTickEvents.END_SERVER_TICK.register(IdleNeedsPause::tick);
        // Drop all anchors when the server stops.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> ANCHORS.clear());
    }

    private static void tick(MinecraftServer server) {
        int now = server.getTickCount();
        // Anchors are sampled once per second. suppressesDecay reads the live tick count and
        // position instead, so it is exact between samples.
        if (now % CHECK_INTERVAL_TICKS != 0) {
            return;
        }
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            Anchor anchor = ANCHORS.get(player.getUUID());
            Vec3 pos = player.position();
            // A squared threshold of 0.01 means movement of more than 0.1 blocks between samples
            // restarts the streak.
            if (anchor == null || !player.isAlive() || anchor.position().distanceToSqr(pos) > MOVE_THRESHOLD_SQR) {
                // Reset to wherever they are now - a dead player's old anchor is discarded rather
                // than compared.
                ANCHORS.put(player.getUUID(), new Anchor(pos, now));
            }
            // else: still at the anchor - now-since keeps growing untouched, continuing the streak.
        }
        // This runs after the loop, so a player who left since the last check loses their anchor.
        ANCHORS.keySet().removeIf(uuid -> server.getPlayerList().getPlayer(uuid) == null);
    }

    // True once the player has stayed within MOVE_THRESHOLD_SQR of the same anchor for IDLE_TICKS.
    public static boolean suppressesDecay(ServerPlayer player) {
        Anchor anchor = ANCHORS.get(player.getUUID());
        // The distance is checked again here, so moving ends suppression immediately instead of at
        // the next sample. For example, an anchor set at tick 1000 suppresses decay from tick 1600
        // on. With no server, this is false.
        return anchor != null
                && player.level().getServer() != null
                && player.level().getServer().getTickCount() - anchor.since() >= IDLE_TICKS
                && player.position().distanceToSqr(anchor.position()) <= MOVE_THRESHOLD_SQR;
    }

}
