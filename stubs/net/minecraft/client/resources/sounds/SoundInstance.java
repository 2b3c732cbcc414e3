// Stand-in for Minecraft's client, written from this mod's calls: a sound being played.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.Identifier;

public interface SoundInstance {
    Identifier getIdentifier();

    enum Attenuation {
        NONE, LINEAR
    }
}
