/*
 * On every client tick, checks whether the client is in the unknown dimension. On the first tick
 * of each visit it stops the regular music and plays the End music once. On leaving it stops that
 * sound and clears the visit flag, so the next entry starts it again. The two static fields carry
 * this state between ticks.
 */
package name.mite.be.client;

import name.mite.be.dimension.UnknownDimension;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public final class UnknownDimensionMusic {

    /**
     * The sound started on entry, kept so it can be stopped on leaving.
     */
    private static SoundInstance current;
    private static boolean startedThisVisit;

    private UnknownDimensionMusic() {}

    public static void initialize() {
        ClientTickEvents.END_CLIENT_TICK.register(UnknownDimensionMusic::tick);
    }

    private static void tick(Minecraft client) {
        boolean inside = client.level != null && client.level.dimension() == UnknownDimension.LEVEL;
        if (!inside) {
            if (current != null) {
                client.getSoundManager().stop(current);
                current = null;
            }
            startedThisVisit = false;
            return;
        }

        if (!startedThisVisit) {
            // Set before playing, so the music starts only once per visit.
            startedThisVisit = true;
            // stop the regular music before starting ours
            client.getMusicManager().stopPlaying();
            // Not looping, with no attenuation and relative positioning, so it plays once at full
            // volume wherever the player stands.
            current = new SimpleSoundInstance(
                    SoundEvents.MUSIC_END.value().location(),
                    SoundSource.MUSIC,
                    1.0f,
                    1.0f,
                    RandomSource.create(),
                    false,
                    0,
                    SoundInstance.Attenuation.NONE,
                    0.0,
                    0.0,
                    0.0,
                    true);
            client.getSoundManager().play(current);
        }
    }
}
