// Stand-in for Mojang's blaze3d, written from this mod's calls: a texture drawn onto; it keeps a line for each thing
// drawn onto it.
package com.mojang.blaze3d.textures;

import java.util.ArrayList;
import java.util.List;

public class GpuTextureView {
    private final List<String> drawn = new ArrayList<>();

    public void record(String line) {
        drawn.add(line);
    }

    /** What was drawn since last taken. */
    public List<String> take() {
        List<String> lines = List.copyOf(drawn);
        drawn.clear();
        return lines;
    }
}
