// Stand-in for Minecraft, written from this mod's calls: a kind of structure, registered under its key (the Nether
// Fortress, minecraft:fortress, and those of the data's worldgen/structure files).
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.Identifier;

public class Structure {
    public static final Registry<Structure> REGISTRY = new Registry<>(Registries.STRUCTURE);

    static {
        Registry.register(REGISTRY, Identifier.withDefaultNamespace("fortress"), new Structure());
        FileToIdConverter.json("worldgen/structure").listMatchingResources().keySet()
                .forEach(id -> Registry.register(REGISTRY, id, new Structure()));
    }
}
