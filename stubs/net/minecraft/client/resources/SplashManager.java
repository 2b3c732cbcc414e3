// Stand-in for Minecraft's client, written from this mod's calls: the title screen's splash texts, read from the
// resources' splashes; this stand-in's resources hold none, so there is no splash unless a mod gives one.
package net.minecraft.client.resources;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.client.gui.components.SplashRenderer;
import net.minecraft.network.chat.Component;

public class SplashManager {
    private final List<Component> splashes = new ArrayList<>();

    public SplashRenderer getSplash() {
        return splashes.isEmpty() ? null : new SplashRenderer(splashes.get(ThreadLocalRandom.current().nextInt(splashes.size())));
    }
}
