// Stand-in for Minecraft, written from this mod's calls: the id of a value together with the registry it belongs to.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public record ResourceKey<T>(Identifier registry, Identifier identifier) {
    private static final Identifier ROOT = Identifier.fromNamespaceAndPath("minecraft", "root");

    private static final java.util.Map<ResourceKey<?>, ResourceKey<?>> INTERNED = new java.util.concurrent.ConcurrentHashMap<>();

    /** One key per registry and id, so keys made apart are the same object, as the game's are. */
    @SuppressWarnings("unchecked")
    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registryKey, Identifier id) {
        ResourceKey<T> key = new ResourceKey<>(registryKey.identifier(), id);
        return (ResourceKey<T>) INTERNED.computeIfAbsent(key, k -> k);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier id) {
        return new ResourceKey<>(ROOT, id);
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registry + " / " + identifier + "]";
    }
}
