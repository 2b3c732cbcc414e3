// Stand-in for Minecraft, written from this mod's calls: what a villager is, its profession.
package net.minecraft.world.entity.npc.villager;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;

public record VillagerData(Holder<VillagerProfession> profession) {
    public static final Codec<VillagerData> CODEC = new Codec<>() {
    };

    public VillagerData withProfession(RegistryAccess registries, ResourceKey<VillagerProfession> profession) {
        return new VillagerData(registries.<VillagerProfession>lookupOrThrow(Registries.VILLAGER_PROFESSION).getOrThrow(profession));
    }
}
