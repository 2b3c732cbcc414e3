/*
 * Creates and registers every entity type as the class loads, since each type field is initialised
 * by a register call, and records which types are bound to a location rule. initialize must then
 * run once to give each type its default attributes and a spawn placement predicate, and to add
 * the location-bound types to biome monster lists through one Fabric biome modification. Java runs
 * static initialisers in text order, so the static block that fills LOCATION_RULES and
 * DISTINCT_LOCATION_RULES finds every type field already set.
 */
package name.mite.be.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import name.mite.be.MiteBe2;

import net.fabricmc.fabric.api.biome.v1.BiomeModification;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.biome.v1.ModificationPhase;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;
import net.minecraft.world.entity.monster.skeleton.WitherSkeleton;
import net.minecraft.world.entity.monster.spider.CaveSpider;
import net.minecraft.world.entity.monster.spider.Spider;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * MiTE:BE 2's entity types, all in the {@code mite-be-2} namespace, with their default attributes,
 * their spawn placements, and the location rules that gate where the location-bound ones may
 * spawn (read by {@link SpawnListFilter}).
 */
public final class ModEntities {
    /** The Deep Underworld dimension (from the Deep Underworld mod). */
    private static final Identifier UNDERWORLD = Identifier.fromNamespaceAndPath("deepunderworld", "deep_underworld");

    // Zombie-bodied mobs.
    public static final EntityType<RedactedEntity> REDACTED = register("redacted",
            EntityType.Builder.of(RedactedEntity::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
    /**
     * Builder.sized takes hitbox width, then height, in blocks; all zombie-bodied types share 0.6
     * by 1.95 except SHADOW.
     */
    public static final EntityType<GhoulEntity> GHOUL = register("ghoul",
            EntityType.Builder.of(GhoulEntity::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
    public static final EntityType<ZombieCallerEntity> ZOMBIE_CALLER = register("zombie_caller",
            EntityType.Builder.of(ZombieCallerEntity::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
    public static final EntityType<RevenantEntity> REVENANT = register("revenant",
            EntityType.Builder.of(RevenantEntity::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
    public static final EntityType<ElementalEntity> STONE_ELEMENTAL = register("stone_elemental",
            EntityType.Builder.of(ElementalEntity::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
    /**
     * fireImmune is set on eight types: both hotter elementals, WITHER_SKELETON_KING, MEGA_BRUTE,
     * DEMON_SPIDER, OBSIDIAN_GOLEM, INFERNAL_CREEPER and HELLHOUND.
     */
    public static final EntityType<ElementalEntity> NETHERRACK_ELEMENTAL = register("netherrack_elemental",
            EntityType.Builder.of(ElementalEntity::new, MobCategory.MONSTER).sized(0.6F, 1.95F).fireImmune());
    public static final EntityType<ElementalEntity> OBSIDIAN_ELEMENTAL = register("obsidian_elemental",
            EntityType.Builder.of(ElementalEntity::new, MobCategory.MONSTER).sized(0.6F, 1.95F).fireImmune());
    public static final EntityType<ShadowEntity> SHADOW = register("shadow",
            EntityType.Builder.of(ShadowEntity::new, MobCategory.MONSTER).sized(0.6F, 1.8F));
    /**
     * PLAINS_ZOMBIE and SNOW_ZOMBIE share class, size, attributes and location rule; in this class
     * they differ only in name and in which biomes initialize adds them to.
     */
    public static final EntityType<NoBabyZombie> PLAINS_ZOMBIE = register("plains_zombie",
            EntityType.Builder.of(NoBabyZombie::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
    public static final EntityType<NoBabyZombie> SNOW_ZOMBIE = register("snow_zombie",
            EntityType.Builder.of(NoBabyZombie::new, MobCategory.MONSTER).sized(0.6F, 1.95F));

    // Skeleton-bodied mobs.
    public static final EntityType<LongdeadEntity> LONGDEAD = register("longdead",
            EntityType.Builder.of(LongdeadEntity::new, MobCategory.MONSTER).sized(0.6F, 1.99F));
    public static final EntityType<BoneLordEntity> BONE_LORD = register("bone_lord",
            EntityType.Builder.of(BoneLordEntity::new, MobCategory.MONSTER).sized(0.6F, 1.99F));
    /**
     * BIG_BONE_LORD is the one large skeleton, 0.9 by 2.99 against 0.6 by 1.99.
     */
    public static final EntityType<BigBoneLordEntity> BIG_BONE_LORD = register("big_bone_lord",
            EntityType.Builder.of(BigBoneLordEntity::new, MobCategory.MONSTER).sized(0.9F, 2.99F));
    /**
     * A vanilla WitherSkeleton under a new type id, so its size comes from this builder and its
     * attributes from initialize, not from the vanilla wither skeleton type.
     */
    public static final EntityType<WitherSkeleton> WITHER_SKELETON_KING = register("wither_skeleton_king",
            EntityType.Builder.of(WitherSkeleton::new, MobCategory.MONSTER).sized(0.84F, 2.8F).fireImmune());

    /**
     * 0.6 by 1.95, the zombie-bodied size above, scaled by 1.5 gives 0.9 by 2.925, close to this
     * 0.9 by 2.93 box.
     */
    public static final EntityType<MegaBruteEntity> MEGA_BRUTE = register("mega_brute",
            EntityType.Builder.of(MegaBruteEntity::new, MobCategory.MONSTER).sized(0.9F, 2.93F).fireImmune());

    // Spiders.
    public static final EntityType<PhaseSpiderEntity> PHASE_SPIDER = register("phase_spider",
            EntityType.Builder.of(PhaseSpiderEntity::new, MobCategory.MONSTER).sized(0.7F, 0.5F));
    /**
     * DEMON_SPIDER shares the 0.7 by 0.5 box of the phase and wood spiders, well under
     * PLAINS_SPIDER's 1.4 by 0.9.
     */
    public static final EntityType<DemonSpiderEntity> DEMON_SPIDER = register("demon_spider",
            EntityType.Builder.of(DemonSpiderEntity::new, MobCategory.MONSTER).sized(0.7F, 0.5F).fireImmune());
    /**
     * The vanilla Spider class under its own type id.
     */
    public static final EntityType<Spider> PLAINS_SPIDER = register("plains_spider",
            EntityType.Builder.of(Spider::new, MobCategory.MONSTER).sized(1.4F, 0.9F));
    public static final EntityType<WoodSpiderEntity> WOOD_SPIDER = register("wood_spider",
            EntityType.Builder.of(WoodSpiderEntity::new, MobCategory.MONSTER).sized(0.7F, 0.5F));

    // Golem, creepers, hound and slimes.
    public static final EntityType<ObsidianGolemEntity> OBSIDIAN_GOLEM = register("obsidian_golem",
            EntityType.Builder.of(ObsidianGolemEntity::new, MobCategory.MONSTER).sized(1.4F, 2.7F).fireImmune());
    /**
     * GLITCHED_CREEPER has its own class; the other three creeper types below use the vanilla
     * Creeper class.
     */
    public static final EntityType<GlitchedCreeperEntity> GLITCHED_CREEPER = register("glitched_creeper",
            EntityType.Builder.of(GlitchedCreeperEntity::new, MobCategory.MONSTER).sized(0.6F, 1.7F));
    public static final EntityType<Creeper> INFERNAL_CREEPER = register("infernal_creeper",
            EntityType.Builder.of(Creeper::new, MobCategory.MONSTER).sized(0.6F, 1.7F).fireImmune());
    public static final EntityType<Creeper> PLAINS_CREEPER = register("plains_creeper",
            EntityType.Builder.of(Creeper::new, MobCategory.MONSTER).sized(0.6F, 1.7F));
    public static final EntityType<Creeper> SNOW_CREEPER = register("snow_creeper",
            EntityType.Builder.of(Creeper::new, MobCategory.MONSTER).sized(0.6F, 1.7F));
    public static final EntityType<HellhoundEntity> HELLHOUND = register("hellhound",
            EntityType.Builder.of(HellhoundEntity::new, MobCategory.MONSTER).sized(0.6F, 0.85F).fireImmune());
    public static final EntityType<OozeEntity> OOZE = register("ooze",
            EntityType.Builder.of(OozeEntity::new, MobCategory.MONSTER).sized(0.52F, 0.52F));
    public static final EntityType<MiteSlime> BLOB = register("blob",
            EntityType.Builder.of(MiteSlime::new, MobCategory.MONSTER).sized(0.52F, 0.52F));

    /** Where a location-bound mob may spawn. */
    @FunctionalInterface
    public interface LocationRule {
        /**
         * A rule receives only the level and position, so it cannot depend on the mob, its spawn
         * reason or the random source.
         */
        boolean allows(ServerLevel level, BlockPos pos);
    }

    /** Overworld spots open to the sky. */
    private static final LocationRule OVERWORLD_SURFACE =
            (level, pos) -> level.dimension() == Level.OVERWORLD && level.canSeeSky(pos);
    /** Overworld spots under a roof: caves. */
    private static final LocationRule OVERWORLD_UNDERGROUND =
            (level, pos) -> level.dimension() == Level.OVERWORLD && !level.canSeeSky(pos);
    /** The Nether. */
    private static final LocationRule NETHER = (level, pos) -> level.dimension() == Level.NETHER;

    /** The rule of each location-bound type. */
    public static final Map<EntityType<?>, LocationRule> LOCATION_RULES = new LinkedHashMap<>();
    /** Each rule once, in a fixed order (at most 32: filters keep their verdicts in an int mask). */
    public static final List<LocationRule> DISTINCT_LOCATION_RULES = new ArrayList<>();

    static {
        // Each call stores the type's rule and adds the rule to DISTINCT_LOCATION_RULES on its
        // first use, so that list ends as surface, underground, Nether: three entries, at indexes
        // 0, 1 and 2.
        rule(PLAINS_ZOMBIE, OVERWORLD_SURFACE);
        rule(SNOW_ZOMBIE, OVERWORLD_SURFACE);
        rule(PLAINS_CREEPER, OVERWORLD_SURFACE);
        rule(SNOW_CREEPER, OVERWORLD_SURFACE);
        rule(PLAINS_SPIDER, OVERWORLD_SURFACE);
        rule(WOOD_SPIDER, OVERWORLD_SURFACE);
        // PHASE_SPIDER and LONGDEAD go into the same overworld biome list as the surface types
        // below; their roofed rule is the only thing here that sets them apart.
        rule(PHASE_SPIDER, OVERWORLD_UNDERGROUND);
        rule(LONGDEAD, OVERWORLD_UNDERGROUND);
        // The two Nether types are also the only ones added at weight 10 rather than 100.
        rule(INFERNAL_CREEPER, NETHER);
        rule(HELLHOUND, NETHER);
    }

    /**
     * Private, so the class holds only static state and cannot be built from outside.
     */
    private ModEntities() {
    }

    /**
     * The same key names the registry entry and is handed to builder.build, so the built type
     * carries the id it is registered under.
     */
    private static <T extends Entity> EntityType<T> register(String name, EntityType.Builder<T> builder) {
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, MiteBe2.id(name));
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, builder.build(key));
    }

    /**
     * put replaces an earlier rule for the same type, but the old rule stays in the distinct list.
     * contains relies on equals, which lambdas leave as identity, so reusing one constant counts
     * once while two separately written identical lambdas would count twice.
     */
    private static void rule(EntityType<?> type, LocationRule rule) {
        LOCATION_RULES.put(type, rule);
        if (!DISTINCT_LOCATION_RULES.contains(rule)) {
            DISTINCT_LOCATION_RULES.add(rule);
        }
    }

    /** Whether {@code level} is the Deep Underworld. */
    public static boolean isUnderworld(ServerLevelAccessor level) {
        // getLevel resolves the accessor to its server level; the check is a plain identifier
        // match, so it is false in every dimension with another id.
        return level.getLevel().dimension().identifier().equals(UNDERWORLD);
    }

    /** Registers the default attributes and the spawn placement of every type. */
    public static void initialize() {
        // Each builder starts from a vanilla set, and add sets single values over that base;
        // REDACTED keeps the plain zombie set.
        FabricDefaultAttributeRegistry.register(REDACTED, Zombie.createAttributes());
        FabricDefaultAttributeRegistry.register(GHOUL, Zombie.createAttributes()
                .add(Attributes.MOVEMENT_SPEED, 0.26).add(Attributes.ATTACK_DAMAGE, 4.0));
        FabricDefaultAttributeRegistry.register(ZOMBIE_CALLER, Zombie.createAttributes()
                .add(Attributes.MAX_HEALTH, 30.0));
        FabricDefaultAttributeRegistry.register(REVENANT, Zombie.createAttributes()
                .add(Attributes.MAX_HEALTH, 30.0).add(Attributes.ATTACK_DAMAGE, 5.0));
        // Elementals register below zombie speed; ElementalEntity raises it on its first tick.
        FabricDefaultAttributeRegistry.register(STONE_ELEMENTAL, elemental(30.0, 4.0));
        // Health and armor rise from stone to netherrack to obsidian: 30 and 4, then 35 and 6,
        // then 50 and 10.
        FabricDefaultAttributeRegistry.register(NETHERRACK_ELEMENTAL, elemental(35.0, 6.0));
        FabricDefaultAttributeRegistry.register(OBSIDIAN_ELEMENTAL, elemental(50.0, 10.0));
        // SHADOW and the plains and snow zombies keep the zombie set unchanged.
        FabricDefaultAttributeRegistry.register(SHADOW, Zombie.createAttributes());
        FabricDefaultAttributeRegistry.register(PLAINS_ZOMBIE, Zombie.createAttributes());
        FabricDefaultAttributeRegistry.register(SNOW_ZOMBIE, Zombie.createAttributes());

        // Skeleton-bodied types build on the generic skeleton set, WITHER_SKELETON_KING included,
        // which gets 150 health and 8 damage.
        FabricDefaultAttributeRegistry.register(LONGDEAD, AbstractSkeleton.createAttributes()
                .add(Attributes.ATTACK_DAMAGE, 4.0));
        FabricDefaultAttributeRegistry.register(BONE_LORD, AbstractSkeleton.createAttributes()
                .add(Attributes.MAX_HEALTH, 30.0));
        FabricDefaultAttributeRegistry.register(BIG_BONE_LORD, AbstractSkeleton.createAttributes()
                .add(Attributes.MAX_HEALTH, 100.0).add(Attributes.ATTACK_DAMAGE, 6.0));
        FabricDefaultAttributeRegistry.register(WITHER_SKELETON_KING, AbstractSkeleton.createAttributes()
                .add(Attributes.MAX_HEALTH, 150.0).add(Attributes.ATTACK_DAMAGE, 8.0));
        // MEGA_BRUTE builds on the piglin brute set, matching the king's 150 health and hitting
        // harder at 10.
        FabricDefaultAttributeRegistry.register(MEGA_BRUTE, PiglinBrute.createAttributes()
                .add(Attributes.MAX_HEALTH, 150.0).add(Attributes.ATTACK_DAMAGE, 10.0));

        // PHASE_SPIDER takes the cave spider set unchanged, while DEMON_SPIDER raises the spider
        // set to 24 health and 4 damage.
        FabricDefaultAttributeRegistry.register(PHASE_SPIDER, CaveSpider.createCaveSpider());
        FabricDefaultAttributeRegistry.register(DEMON_SPIDER, Spider.createAttributes()
                .add(Attributes.MAX_HEALTH, 24.0).add(Attributes.ATTACK_DAMAGE, 4.0));
        FabricDefaultAttributeRegistry.register(PLAINS_SPIDER, Spider.createAttributes());
        FabricDefaultAttributeRegistry.register(WOOD_SPIDER, Spider.createAttributes());

        // OBSIDIAN_GOLEM uses iron golem attributes although its type sits in the MONSTER
        // category.
        FabricDefaultAttributeRegistry.register(OBSIDIAN_GOLEM, IronGolem.createAttributes());
        FabricDefaultAttributeRegistry.register(GLITCHED_CREEPER, Creeper.createAttributes());
        FabricDefaultAttributeRegistry.register(INFERNAL_CREEPER, Creeper.createAttributes());
        FabricDefaultAttributeRegistry.register(PLAINS_CREEPER, Creeper.createAttributes());
        FabricDefaultAttributeRegistry.register(SNOW_CREEPER, Creeper.createAttributes());
        // HELLHOUND is the only type whose attributes come from its own class.
        FabricDefaultAttributeRegistry.register(HELLHOUND, HellhoundEntity.createAttributes());
        // OOZE and BLOB get only the generic monster set.
        FabricDefaultAttributeRegistry.register(OOZE, Monster.createMonsterAttributes());
        FabricDefaultAttributeRegistry.register(BLOB, Monster.createMonsterAttributes());

        // Every type except HELLHOUND, OBSIDIAN_GOLEM, OOZE and BLOB, 23 in all, gets the vanilla
        // monster spawn check; the list must hold Monster-typed entity types because
        // monsterPlacement requires them.
        for (EntityType<? extends Monster> type : List.<EntityType<? extends Monster>>of(REDACTED, GHOUL,
                ZOMBIE_CALLER, REVENANT, STONE_ELEMENTAL, NETHERRACK_ELEMENTAL, OBSIDIAN_ELEMENTAL, SHADOW,
                PLAINS_ZOMBIE, SNOW_ZOMBIE, LONGDEAD, BONE_LORD, BIG_BONE_LORD, WITHER_SKELETON_KING, MEGA_BRUTE,
                PHASE_SPIDER, DEMON_SPIDER, PLAINS_SPIDER, WOOD_SPIDER, GLITCHED_CREEPER, INFERNAL_CREEPER,
                PLAINS_CREEPER, SNOW_CREEPER)) {
            monsterPlacement(type);
        }
        // Hostile, though not monsters by class: the same darkness rule.
        SpawnPlacements.register(HELLHOUND, SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                ModEntities::checkHostileSpawnRules);
        // These use the same ground placement and heightmap as the monster types; only the
        // predicate is this class's own.
        SpawnPlacements.register(OBSIDIAN_GOLEM, SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ModEntities::checkHostileSpawnRules);
        SpawnPlacements.register(OOZE, SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                ModEntities::checkHostileSpawnRules);
        SpawnPlacements.register(BLOB, SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                ModEntities::checkHostileSpawnRules);

        // One modification id covers all three biome additions; each monsters call adds its own
        // step to it.
        BiomeModification spawns = BiomeModifications.create(MiteBe2.id("location_bound_spawns"));
        // foundInOverworld includes the snowy biomes, so those offer the plains types as well as
        // the snow types added next.
        monsters(spawns, BiomeSelectors.foundInOverworld(), 100, PLAINS_ZOMBIE, PLAINS_CREEPER, PLAINS_SPIDER, WOOD_SPIDER,
                PHASE_SPIDER, LONGDEAD);
        // Five snowy biomes are chosen by key, and each snow type is added at weight 100.
        monsters(spawns, BiomeSelectors.includeByKey(Biomes.SNOWY_PLAINS, Biomes.ICE_SPIKES, Biomes.SNOWY_TAIGA,
                Biomes.SNOWY_SLOPES, Biomes.GROVE), 100, SNOW_ZOMBIE, SNOW_CREEPER);
        // Weight 10 against the overworld's 100; how rare that makes them depends on the weights
        // of the other entries already in the Nether lists.
        monsters(spawns, BiomeSelectors.foundInTheNether(), 10, INFERNAL_CREEPER, HELLHOUND);
    }

    /** Adds packs of the types to the monster lists of the biomes, each at the weight, as the vanilla monsters beside them. */
    private static void monsters(BiomeModification spawns, Predicate<BiomeSelectionContext> biomes, int weight,
            EntityType<?>... types) {
        // The lambda runs when Fabric applies the ADDITIONS phase, not now, and keeps the types
        // and weight it captured.
        spawns.add(ModificationPhase.ADDITIONS, biomes, context -> {
            for (EntityType<?> type : types) {
                // Minimum and maximum pack size are both 4, so every pack drawn from this entry
                // aims at four mobs.
                context.getMobSpawnSettings().addSpawn(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(type, 4, 4), weight);
            }
        });
    }

    /** A monster's rule for any hostile mob: not in peaceful, dark enough, on solid ground. */
    private static boolean checkHostileSpawnRules(EntityType<? extends Mob> type, ServerLevelAccessor level,
            EntitySpawnReason reason, BlockPos pos, RandomSource random) {
        // The tests short-circuit: peaceful fails at once, the light test is skipped for reasons
        // that ignore light, and Mob.checkMobSpawnRules runs only if both pass.
        return level.getDifficulty() != Difficulty.PEACEFUL
                && (EntitySpawnReason.ignoresLightRequirements(reason) || Monster.isDarkEnoughToSpawn(level, pos, random))
                && Mob.checkMobSpawnRules(type, level, reason, pos, random);
    }

    /**
     * Example: elemental(50.0, 10.0) gives OBSIDIAN_ELEMENTAL 50 health, 10 armor and speed 0.2,
     * with every other attribute left as the zombie set gives it.
     */
    private static AttributeSupplier.Builder elemental(double health, double armor) {
        return Zombie.createAttributes()
                .add(Attributes.MAX_HEALTH, health)
                .add(Attributes.ARMOR, armor)
                .add(Attributes.MOVEMENT_SPEED, 0.2);
    }

    /**
     * Generic over Monster so that Monster::checkMonsterSpawnRules fits the predicate
     * SpawnPlacements expects for this type; like the others, it places on the ground using the
     * heightmap that ignores leaves.
     */
    private static <T extends Monster> void monsterPlacement(EntityType<T> type) {
        SpawnPlacements.register(type, SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::checkMonsterSpawnRules);
    }
}
