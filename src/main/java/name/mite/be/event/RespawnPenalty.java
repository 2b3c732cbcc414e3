/*
 * Penalizes respawns that follow a real death by adding 10 seconds of Blindness and Nausea to the
 * new player and dropping them to 1 health.
 */
package name.mite.be.event;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/**
 * Respawning from any death leaves the player with 10 seconds of Blindness and
 * 10 seconds of Nausea, and with only 1 health.
 */
public final class RespawnPenalty {
    /**
     * 200 ticks at 20 ticks per second is 10 seconds.
     */
    private static final int BLINDNESS_DURATION_TICKS = 200;
    private static final int NAUSEA_DURATION_TICKS = 200;
    private static final float RESPAWN_HEALTH = 1.0F;

    private RespawnPenalty() {
    }

    public static void initialize() {
        ServerPlayerEvents.AFTER_RESPAWN.register(RespawnPenalty::onRespawn);
    }

    private static void onRespawn(ServerPlayer oldPlayer, ServerPlayer newPlayer, boolean alive) {
        // alive is true when the old player was not dead, such as on leaving the End, so those
        // respawns are not penalized.
        if (alive) {
            return;
        }
        // Amplifier 0 is level I; the flags mark the effect as non-ambient, with particles and
        // icon shown.
        newPlayer.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, BLINDNESS_DURATION_TICKS, 0, false, true, true));
        newPlayer.addEffect(new MobEffectInstance(MobEffects.NAUSEA, NAUSEA_DURATION_TICKS, 0, false, true, true));
        newPlayer.setHealth(RESPAWN_HEALTH);
    }
}
