package name.mite.be.event;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/**
 * Right after respawning from a death, the player gets Slowness IV and
 * Resistance III for 5 seconds.
 */
public final class RespawnTurtleMaster {
    /**
     * 100 ticks is 5 seconds.
     */
    private static final int DURATION_TICKS = 100;
    private static final int SLOWNESS_AMPLIFIER = 3; // Slowness IV
    private static final int RESISTANCE_AMPLIFIER = 2; // Resistance III

    private RespawnTurtleMaster() {
    }

    public static void initialize() {
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            // alive is true when leaving the End alive. Only respawns after a death get the
            // effects.
            if (alive) {
                return;
            }
            // This listener is separate from RespawnPenalty on the same event, so these effects
            // stack with Blindness, Nausea and 1 health.
            newPlayer.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, DURATION_TICKS, SLOWNESS_AMPLIFIER));
            newPlayer.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, DURATION_TICKS, RESISTANCE_AMPLIFIER));
        });
    }
}
