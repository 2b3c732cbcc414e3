// Stand-in for Minecraft, written from this mod's calls: the keys of the enchantments the mod names, and the registry
// of those enchantments (vanilla's data, kept here in code).
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Enchantments {
    public static final Registry<Enchantment> REGISTRY = new Registry<>(Registries.ENCHANTMENT);

    public static final ResourceKey<Enchantment> POWER = register("power", 5);
    public static final ResourceKey<Enchantment> BINDING_CURSE = register("binding_curse", 1);

    private Enchantments() {
    }

    private static ResourceKey<Enchantment> register(String path, int maxLevel) {
        ResourceKey<Enchantment> key = ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace(path));
        Registry.register(REGISTRY, key, new Enchantment(path, maxLevel));
        return key;
    }
}
