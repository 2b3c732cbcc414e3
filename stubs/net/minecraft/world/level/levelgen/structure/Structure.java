// Stand-in for Minecraft, written from this mod's calls: a kind of structure, registered under its key (the Nether
// Fortress, minecraft:fortress, is the one the mod's bosses watch that the stand-in has).
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;

public class Structure {
    public static final Registry<Structure> REGISTRY = new Registry<>(Registries.STRUCTURE);

    static {
        Registry.register(REGISTRY, Identifier.withDefaultNamespace("fortress"), new Structure());
    }
}
