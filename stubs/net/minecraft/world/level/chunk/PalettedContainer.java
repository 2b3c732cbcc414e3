// Stand-in for Minecraft, written from this mod's calls: the values a chunk section holds, by their palette.
package net.minecraft.world.level.chunk;

import java.util.Set;
import java.util.function.Predicate;

public class PalettedContainer<T> {
    private final Set<T> palette;

    PalettedContainer(Set<T> palette) {
        this.palette = palette;
    }

    Set<T> palette() {
        return palette;
    }

    /** Whether a value in the palette passes the test (the palette may keep a value no longer in place). */
    public boolean maybeHas(Predicate<T> test) {
        return palette.stream().anyMatch(test);
    }
}
