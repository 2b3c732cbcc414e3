// Stand-in for Minecraft, written from this mod's calls: small helpers.
package net.minecraft.util;

import java.util.List;
import java.util.Optional;

public final class Util {
    private Util() {
    }

    /** One element of the list at random; empty for an empty list. */
    public static <T> Optional<T> getRandomSafe(List<T> list, RandomSource random) {
        return list.isEmpty() ? Optional.empty() : Optional.of(list.get(random.nextInt(list.size())));
    }
}
