// Stand-in for Minecraft's client, written from this mod's calls: a sound at a place, or everywhere, maybe looping.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class SimpleSoundInstance implements SoundInstance {
    private final Identifier location;
    private final SoundSource source;
    private final boolean looping;

    /**
     * Stores only location, source and looping; the game also keeps volume, pitch, position and
     * the rest.
     */
    public SimpleSoundInstance(Identifier location, SoundSource source, float volume, float pitch, RandomSource random,
            boolean looping, int delay, SoundInstance.Attenuation attenuation, double x, double y, double z, boolean relative) {
        this.location = location;
        this.source = source;
        this.looping = looping;
    }

    @Override
    public Identifier getIdentifier() {
        return location;
    }

    @Override
    public String toString() {
        return location + " (" + source.name().toLowerCase() + (looping ? ", looping" : "") + ")";
    }
}
