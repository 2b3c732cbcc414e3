// Stand-in for Minecraft, written from this mod's calls: a villager's profession and the block that is its job site.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Registers each profession under its key with its job-site block, or null for none; Minecraft
 * registers more professions, such as cleric and fisherman.
 */
public record VillagerProfession(Block jobSite) {
    public static final ResourceKey<VillagerProfession> NONE = register("none", null);
    public static final ResourceKey<VillagerProfession> ARMORER = register("armorer", Blocks.BLAST_FURNACE);
    public static final ResourceKey<VillagerProfession> FARMER = register("farmer", Blocks.COMPOSTER);
    public static final ResourceKey<VillagerProfession> LIBRARIAN = register("librarian", Blocks.LECTERN);
    public static final ResourceKey<VillagerProfession> TOOLSMITH = register("toolsmith", Blocks.SMITHING_TABLE);
    public static final ResourceKey<VillagerProfession> WEAPONSMITH = register("weaponsmith", Blocks.GRINDSTONE);

    private static ResourceKey<VillagerProfession> register(String name, Block jobSite) {
        ResourceKey<VillagerProfession> key = ResourceKey.create(Registries.VILLAGER_PROFESSION, Identifier.withDefaultNamespace(name));
        Registry.register(BuiltInRegistries.VILLAGER_PROFESSION, key, new VillagerProfession(jobSite));
        return key;
    }
}
