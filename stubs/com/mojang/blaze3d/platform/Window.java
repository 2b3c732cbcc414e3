// Stand-in for Mojang's blaze3d, written from this mod's calls: the game window, which knows its title and the keys
// held down.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public final class Window {
    private final Set<Integer> keysDown = new HashSet<>();
    private String title = "";
    /** A window of 854 by 480 pixels, its GUI drawn at scale 2. */
    private final int width = 854;
    private final int height = 480;
    private final int guiScale = 2;

    /**
     * Fixed size here: 854 / 2 gives 427.
     */
    public int getGuiScaledWidth() {
        return width / guiScale;
    }

    public int getGuiScaledHeight() {
        return height / guiScale;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setKeyDown(int key, boolean down) {
        if (down) {
            keysDown.add(key);
        } else {
            keysDown.remove(key);
        }
    }

    boolean isKeyDown(int key) {
        return keysDown.contains(key);
    }
}
