// Stand-in for Minecraft, written from this mod's calls: the registries a server loaded, found by their key.
package net.minecraft.core;

import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.levelgen.structure.Structure;

public final class RegistryAccess {
    /** The server's data-driven registries. */
    public static final RegistryAccess SERVER = new RegistryAccess(Map.of(Registries.ENCHANTMENT, Enchantments.REGISTRY,
            Registries.STRUCTURE, Structure.REGISTRY));

    private final Map<ResourceKey<?>, Registry<?>> registries;

    private RegistryAccess(Map<ResourceKey<?>, Registry<?>> registries) {
        this.registries = registries;
    }

    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        // Only enchantments and structures are held here, then the built-in registries; a game
        // server also holds biomes, damage types and its other data-pack registries.
        Registry<?> registry = registries.containsKey(key) ? registries.get(key) : Registry.byKey((ResourceKey) key);
        if (registry == null) {
            throw new IllegalStateException("Missing registry: " + key);
        }
        return (Registry<T>) registry;
    }
}
