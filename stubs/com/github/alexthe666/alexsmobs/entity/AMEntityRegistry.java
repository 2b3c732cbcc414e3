// Stand-in for Alex's Mobs, written from this mod's calls: the mod's mobs that this mod names, under alexsmobs ids, with
// their attributes and the ground spawn placements of those that spawn naturally (the centipede's head with its spawn rule),
// the warped mosco in the warped forest and the centipede in the overworld's plains.
package com.github.alexthe666.alexsmobs.entity;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.biome.v1.ModificationPhase;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.MobSpawnSettings.SpawnerData;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public final class AMEntityRegistry {
    public static EntityType<EntityCrimsonMosquito> CRIMSON_MOSQUITO;
    public static EntityType<EntitySoulVulture> SOUL_VULTURE;
    public static EntityType<EntityTasmanianDevil> TASMANIAN_DEVIL;
    public static EntityType<EntityGrizzlyBear> GRIZZLY_BEAR;
    public static EntityType<EntityWarpedMosco> WARPED_MOSCO;
    public static EntityType<EntityCentipedeHead> CENTIPEDE_HEAD;

    private AMEntityRegistry() {
    }

    public static void initialize() {
        CRIMSON_MOSQUITO = register("crimson_mosquito", EntityType.Builder.of(EntityCrimsonMosquito::new, MobCategory.MONSTER)
                .sized(1.2F, 1.5F), attributes(12.0, 2.0));
        SOUL_VULTURE = register("soul_vulture", EntityType.Builder.of(EntitySoulVulture::new, MobCategory.MONSTER)
                .sized(0.9F, 1.0F), attributes(15.0, 3.0));
        TASMANIAN_DEVIL = register("tasmanian_devil", EntityType.Builder.of(EntityTasmanianDevil::new, MobCategory.CREATURE)
                .sized(0.7F, 0.8F), attributes(14.0, 2.0));
        GRIZZLY_BEAR = register("grizzly_bear", EntityType.Builder.of(EntityGrizzlyBear::new, MobCategory.CREATURE)
                .sized(1.6F, 1.8F), attributes(55.0, 8.0));
        WARPED_MOSCO = register("warped_mosco", EntityType.Builder.of(EntityWarpedMosco::new, MobCategory.MONSTER)
                .sized(1.2F, 2.0F), attributes(100.0, 6.0));
        CENTIPEDE_HEAD = register("centipede_head", EntityType.Builder.of(EntityCentipedeHead::new, MobCategory.MONSTER)
                .sized(0.9F, 0.9F), attributes(20.0, 6.0));
        SpawnPlacements.register(CRIMSON_MOSQUITO, SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::checkMobSpawnRules);
        SpawnPlacements.register(SOUL_VULTURE, SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::checkMobSpawnRules);
        SpawnPlacements.register(CENTIPEDE_HEAD, SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                EntityCentipedeHead::canCentipedeSpawn);
        SpawnPlacements.register(WARPED_MOSCO, SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::checkMobSpawnRules);
        BiomeModifications.create(Identifier.fromNamespaceAndPath("alexsmobs", "spawns"))
                .add(ModificationPhase.ADDITIONS, BiomeSelectors.includeByKey(Biomes.WARPED_FOREST), context -> context
                        .getMobSpawnSettings().addSpawn(MobCategory.MONSTER, new SpawnerData(WARPED_MOSCO, 1, 1), 1))
                .add(ModificationPhase.ADDITIONS, BiomeSelectors.includeByKey(Biomes.PLAINS), context -> context
                        .getMobSpawnSettings().addSpawn(MobCategory.MONSTER, new SpawnerData(CENTIPEDE_HEAD, 1, 1), 100));
    }

    private static AttributeSupplier.Builder attributes(double health, double attack) {
        return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, health).add(Attributes.ATTACK_DAMAGE, attack)
                .add(Attributes.MOVEMENT_SPEED, 0.25);
    }

    private static <T extends Mob> EntityType<T> register(String name, EntityType.Builder<T> builder,
            AttributeSupplier.Builder attributes) {
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("alexsmobs", name));
        EntityType<T> type = Registry.register(BuiltInRegistries.ENTITY_TYPE, key, builder.build(key));
        FabricDefaultAttributeRegistry.register(type, attributes);
        return type;
    }
}
