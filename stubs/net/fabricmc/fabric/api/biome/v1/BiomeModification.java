// Stand-in for Fabric API, written from this mod's calls: one mod's named set of biome modifications.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.resources.Identifier;

public final class BiomeModification {
    private final Identifier id;

    BiomeModification(Identifier id) {
        this.id = id;
    }

    /** Adds a modifier run, in its phase, on every biome the selector picks. */
    public BiomeModification add(ModificationPhase phase, Predicate<BiomeSelectionContext> selector,
            Consumer<BiomeModificationContext> modifier) {
        BiomeModifications.MODIFIERS.add(new BiomeModifications.Modifier(id, phase, selector, modifier));
        return this;
    }
}
