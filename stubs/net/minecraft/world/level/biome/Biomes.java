// Stand-in for Minecraft, written from this mod's calls: the keys of the biomes the mod names, the base temperature
// each has, and the natural spawns of those the flat world or /fillbiome gives (of the mobs in the stand-in).
package net.minecraft.world.level.biome;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings.SpawnerData;

public final class Biomes {
    private static final Map<ResourceKey<Biome>, Holder.Reference<Biome>> BIOMES = new HashMap<>();

    /**
     * Plains here spawns only cows among creatures; Minecraft's plains also spawns sheep, pigs,
     * chickens, horses and donkeys. Every other overworld biome here spawns no creatures at all.
     */
    public static final ResourceKey<Biome> PLAINS = register("plains", 0.8F, overworld().addSpawn(MobCategory.CREATURE, 8,
            new SpawnerData(EntityTypes.COW, 4, 4)));
    public static final ResourceKey<Biome> SUNFLOWER_PLAINS = register("sunflower_plains", 0.8F, overworld());
    public static final ResourceKey<Biome> SWAMP = register("swamp", 0.8F, overworld().addSpawn(MobCategory.MONSTER, 1,
            new SpawnerData(EntityTypes.SLIME, 1, 1)));
    public static final ResourceKey<Biome> MANGROVE_SWAMP = register("mangrove_swamp", 0.8F, overworld());
    public static final ResourceKey<Biome> FOREST = register("forest", 0.7F, overworld());
    public static final ResourceKey<Biome> FLOWER_FOREST = register("flower_forest", 0.7F, overworld());
    public static final ResourceKey<Biome> BIRCH_FOREST = register("birch_forest", 0.6F, overworld());
    public static final ResourceKey<Biome> OLD_GROWTH_BIRCH_FOREST = register("old_growth_birch_forest", 0.6F, overworld());
    public static final ResourceKey<Biome> DARK_FOREST = register("dark_forest", 0.7F, overworld());
    public static final ResourceKey<Biome> TAIGA = register("taiga", 0.25F, overworld());
    public static final ResourceKey<Biome> OLD_GROWTH_PINE_TAIGA = register("old_growth_pine_taiga", 0.3F, overworld());
    public static final ResourceKey<Biome> OLD_GROWTH_SPRUCE_TAIGA = register("old_growth_spruce_taiga", 0.25F, overworld());
    public static final ResourceKey<Biome> MEADOW = register("meadow", 0.5F, overworld());
    public static final ResourceKey<Biome> SAVANNA = register("savanna", 2.0F, overworld());
    public static final ResourceKey<Biome> SAVANNA_PLATEAU = register("savanna_plateau", 2.0F, overworld());
    public static final ResourceKey<Biome> WINDSWEPT_SAVANNA = register("windswept_savanna", 2.0F, overworld());
    public static final ResourceKey<Biome> SPARSE_JUNGLE = register("sparse_jungle", 0.95F, overworld());
    public static final ResourceKey<Biome> SNOWY_PLAINS = register("snowy_plains", 0.0F, overworld());
    public static final ResourceKey<Biome> ICE_SPIKES = register("ice_spikes", 0.0F, overworld());
    public static final ResourceKey<Biome> SNOWY_TAIGA = register("snowy_taiga", -0.5F, overworld());
    public static final ResourceKey<Biome> SNOWY_SLOPES = register("snowy_slopes", -0.3F, overworld());
    public static final ResourceKey<Biome> GROVE = register("grove", -0.2F, overworld());
    /**
     * Nether wastes here holds just magma cubes and endermen; Minecraft adds ghasts, zombified
     * piglins and piglins. The other nether biomes and the end have their own spawns in Minecraft,
     * but they are empty here.
     */
    public static final ResourceKey<Biome> NETHER_WASTES = register("nether_wastes", 2.0F, new MobSpawnSettings.Builder()
            .addSpawn(MobCategory.MONSTER, 2, new SpawnerData(EntityTypes.MAGMA_CUBE, 4, 4))
            .addSpawn(MobCategory.MONSTER, 1, new SpawnerData(EntityTypes.ENDERMAN, 4, 4)));
    public static final ResourceKey<Biome> BASALT_DELTAS = register("basalt_deltas", 2.0F, new MobSpawnSettings.Builder());
    public static final ResourceKey<Biome> SOUL_SAND_VALLEY = register("soul_sand_valley", 2.0F, new MobSpawnSettings.Builder());
    public static final ResourceKey<Biome> CRIMSON_FOREST = register("crimson_forest", 2.0F, new MobSpawnSettings.Builder());
    public static final ResourceKey<Biome> WARPED_FOREST = register("warped_forest", 2.0F, new MobSpawnSettings.Builder());
    public static final ResourceKey<Biome> THE_END = register("the_end", 0.5F, new MobSpawnSettings.Builder());

    private Biomes() {
    }

    /** The monsters of the overworld's land biomes. */
    private static MobSpawnSettings.Builder overworld() {
        // Minecraft's shared list also has slimes and zombie villagers among the monsters, and
        // bats as ambient mobs.
        return new MobSpawnSettings.Builder()
                .addSpawn(MobCategory.MONSTER, 100, new SpawnerData(EntityTypes.SPIDER, 4, 4))
                .addSpawn(MobCategory.MONSTER, 95, new SpawnerData(EntityTypes.ZOMBIE, 4, 4))
                .addSpawn(MobCategory.MONSTER, 100, new SpawnerData(EntityTypes.SKELETON, 4, 4))
                .addSpawn(MobCategory.MONSTER, 100, new SpawnerData(EntityTypes.CREEPER, 4, 4))
                .addSpawn(MobCategory.MONSTER, 10, new SpawnerData(EntityTypes.ENDERMAN, 1, 4))
                .addSpawn(MobCategory.MONSTER, 5, new SpawnerData(EntityTypes.WITCH, 1, 1));
    }

    private static ResourceKey<Biome> register(String path, float baseTemperature, MobSpawnSettings.Builder spawns) {
        ResourceKey<Biome> key = ResourceKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("minecraft", path));
        BIOMES.put(key, new Holder.Reference<>(key, new Biome(baseTemperature, spawns.build())));
        return key;
    }

    /** Every biome there is, by key. */
    public static Map<ResourceKey<Biome>, Holder.Reference<Biome>> all() {
        return BIOMES;
    }

    /** The biome of that key, as the world's biome registry holds it; null for none. */
    public static Holder.Reference<Biome> holder(ResourceKey<Biome> key) {
        return BIOMES.get(key);
    }
}
