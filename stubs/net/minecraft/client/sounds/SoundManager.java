// Stand-in for Minecraft's client, written from this mod's calls: the sounds playing, each start and stop printed.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    private final List<SoundInstance> playing = new ArrayList<>();

    public void play(SoundInstance sound) {
        playing.add(sound);
        System.out.println("Playing sound " + sound);
    }

    public void stop(SoundInstance sound) {
        if (playing.remove(sound)) {
            System.out.println("Stopped sound " + sound);
        }
    }

    public boolean isActive(SoundInstance sound) {
        return playing.contains(sound);
    }
}
