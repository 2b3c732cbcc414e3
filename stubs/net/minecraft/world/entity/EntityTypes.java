// Stand-in for Minecraft, written from this mod's calls: the game's own entity types, registered with their default
// attributes when the class loads.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.entity.projectile.arrow.ThrownTrident;
import net.minecraft.world.entity.animal.equine.SkeletonHorse;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.cubemob.MagmaCube;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.illager.Vindicator;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.monster.cubemob.Slime;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.entity.monster.skeleton.Stray;
import net.minecraft.world.entity.monster.skeleton.WitherSkeleton;
import net.minecraft.world.entity.monster.spider.CaveSpider;
import net.minecraft.world.entity.monster.spider.Spider;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.monster.zombie.ZombifiedPiglin;

/**
 * Builds each listed kind with its factory, spawn category and size, registers it under a
 * default-namespace key as the class loads, and for living kinds also stores default attributes
 * then; the kinds with no attribute set here are only registered.
 */
public final class EntityTypes {
    public static final EntityType<Bat> BAT = register("bat",
            EntityType.Builder.of(Bat::new, MobCategory.AMBIENT).sized(0.5F, 0.9F), Bat.createAttributes());
    public static final EntityType<AreaEffectCloud> AREA_EFFECT_CLOUD = register("area_effect_cloud",
            EntityType.Builder.<AreaEffectCloud>of(AreaEffectCloud::new, MobCategory.MISC).sized(6.0F, 0.5F));
    public static final EntityType<CaveSpider> CAVE_SPIDER = register("cave_spider",
            EntityType.Builder.of(CaveSpider::new, MobCategory.MONSTER).sized(0.7F, 0.5F),
            CaveSpider.createCaveSpider());
    /**
     * This stub gives the blaze the generic monster attributes, while Minecraft gives it its own
     * Blaze.createAttributes with more attack damage and follow range.
     */
    public static final EntityType<Blaze> BLAZE = register("blaze",
            EntityType.Builder.of(Blaze::new, MobCategory.MONSTER).sized(0.6F, 1.8F).fireImmune(), Monster.createMonsterAttributes());
    /**
     * Generic monster attributes here; Minecraft uses MagmaCube.createAttributes, which sets a
     * movement speed of its own.
     */
    public static final EntityType<MagmaCube> MAGMA_CUBE = register("magma_cube",
            EntityType.Builder.of(MagmaCube::new, MobCategory.MONSTER).sized(0.52F, 0.52F).fireImmune(),
            Monster.createMonsterAttributes());
    public static final EntityType<Creeper> CREEPER = register("creeper",
            EntityType.Builder.of(Creeper::new, MobCategory.MONSTER).sized(0.6F, 1.7F), Creeper.createAttributes());
    public static final EntityType<EnderDragon> ENDER_DRAGON = register("ender_dragon",
            EntityType.Builder.of(EnderDragon::new, MobCategory.MONSTER).sized(16.0F, 8.0F).fireImmune(),
            EnderDragon.createAttributes());
    public static final EntityType<EndCrystal> END_CRYSTAL = register("end_crystal",
            EntityType.Builder.<EndCrystal>of(EndCrystal::new, MobCategory.MISC).sized(2.0F, 2.0F));
    /**
     * Generic monster attributes here; Minecraft uses EnderMan.createAttributes, with more health
     * and attack damage.
     */
    public static final EntityType<EnderMan> ENDERMAN = register("enderman",
            EntityType.Builder.of(EnderMan::new, MobCategory.MONSTER).sized(0.6F, 2.9F), Monster.createMonsterAttributes());
    public static final EntityType<IronGolem> IRON_GOLEM = register("iron_golem",
            EntityType.Builder.of(IronGolem::new, MobCategory.MISC).sized(1.4F, 2.7F), IronGolem.createAttributes());
    public static final EntityType<Arrow> ARROW = Registry.register(BuiltInRegistries.ENTITY_TYPE,
            ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace("arrow")),
            EntityType.Builder.<Arrow>of(Arrow::new, MobCategory.MISC).sized(0.5F, 0.5F)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace("arrow"))));
    public static final EntityType<ThrownTrident> TRIDENT = Registry.register(BuiltInRegistries.ENTITY_TYPE,
            ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace("trident")),
            EntityType.Builder.<ThrownTrident>of(ThrownTrident::new, MobCategory.MISC).sized(0.5F, 0.5F)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace("trident"))));
    public static final EntityType<ItemEntity> ITEM = Registry.register(BuiltInRegistries.ENTITY_TYPE,
            ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace("item")),
            EntityType.Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace("item"))));
    public static final EntityType<FallingBlockEntity> FALLING_BLOCK = Registry.register(BuiltInRegistries.ENTITY_TYPE,
            ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace("falling_block")),
            EntityType.Builder.<FallingBlockEntity>of(FallingBlockEntity::new, MobCategory.MISC).sized(0.98F, 0.98F)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace("falling_block"))));
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = register("experience_orb",
            EntityType.Builder.<ExperienceOrb>of(ExperienceOrb::new, MobCategory.MISC).sized(0.5F, 0.5F));
    public static final EntityType<Phantom> PHANTOM = register("phantom",
            EntityType.Builder.of(Phantom::new, MobCategory.MONSTER).sized(0.9F, 0.5F), Monster.createMonsterAttributes());
    public static final EntityType<Player> PLAYER = Registry.register(BuiltInRegistries.ENTITY_TYPE,
            ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace("player")),
            EntityType.Builder.<Player>createNothing(MobCategory.MISC).sized(0.6F, 1.8F)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace("player"))));
    public static final EntityType<PiglinBrute> PIGLIN_BRUTE = register("piglin_brute",
            EntityType.Builder.of(PiglinBrute::new, MobCategory.MONSTER).sized(0.6F, 1.95F),
            PiglinBrute.createAttributes());
    /**
     * Generic monster attributes here; Minecraft uses Ravager.createAttributes, with far more
     * health and knockback resistance.
     */
    public static final EntityType<Ravager> RAVAGER = register("ravager",
            EntityType.Builder.of(Ravager::new, MobCategory.MONSTER).sized(1.95F, 2.2F), Monster.createMonsterAttributes());
    /**
     * Monster attributes here; Minecraft gives the skeleton horse SkeletonHorse.createAttributes,
     * a horse set.
     */
    public static final EntityType<SkeletonHorse> SKELETON_HORSE = register("skeleton_horse",
            EntityType.Builder.of(SkeletonHorse::new, MobCategory.CREATURE).sized(1.3964844F, 1.6F), Monster.createMonsterAttributes());
    public static final EntityType<Skeleton> SKELETON = register("skeleton",
            EntityType.Builder.of(Skeleton::new, MobCategory.MONSTER).sized(0.6F, 1.99F),
            AbstractSkeleton.createAttributes());
    public static final EntityType<Slime> SLIME = register("slime",
            EntityType.Builder.of(Slime::new, MobCategory.MONSTER).sized(0.52F, 0.52F),
            Monster.createMonsterAttributes());
    public static final EntityType<Spider> SPIDER = register("spider",
            EntityType.Builder.of(Spider::new, MobCategory.MONSTER).sized(1.4F, 0.9F), Spider.createAttributes());
    public static final EntityType<Cow> COW = register("cow",
            EntityType.Builder.of(Cow::new, MobCategory.CREATURE).sized(0.9F, 1.4F), Cow.createAttributes());
    public static final EntityType<WitherBoss> WITHER = register("wither",
            EntityType.Builder.of(WitherBoss::new, MobCategory.MONSTER).sized(0.9F, 3.5F).fireImmune(), WitherBoss.createAttributes());
    public static final EntityType<WitherSkeleton> WITHER_SKELETON = register("wither_skeleton",
            EntityType.Builder.of(WitherSkeleton::new, MobCategory.MONSTER).sized(0.7F, 2.4F).fireImmune(),
            AbstractSkeleton.createAttributes());
    public static final EntityType<Stray> STRAY = register("stray",
            EntityType.Builder.of(Stray::new, MobCategory.MONSTER).sized(0.6F, 1.99F), AbstractSkeleton.createAttributes());
    /**
     * Generic monster attributes here; Minecraft uses Vex.createAttributes.
     */
    public static final EntityType<Vex> VEX = register("vex",
            EntityType.Builder.of(Vex::new, MobCategory.MONSTER).sized(0.4F, 0.8F).fireImmune(), Monster.createMonsterAttributes());
    public static final EntityType<Villager> VILLAGER = register("villager",
            EntityType.Builder.of(Villager::new, MobCategory.MISC).sized(0.6F, 1.95F), Mob.createMobAttributes().add(Attributes.MOVEMENT_SPEED, 0.5));
    /**
     * Generic monster attributes here; Minecraft uses Vindicator.createAttributes.
     */
    public static final EntityType<Vindicator> VINDICATOR = register("vindicator",
            EntityType.Builder.of(Vindicator::new, MobCategory.MONSTER).sized(0.6F, 1.95F), Monster.createMonsterAttributes());
    /**
     * Generic monster attributes here; Minecraft uses Witch.createAttributes, with more health.
     */
    public static final EntityType<Witch> WITCH = register("witch",
            EntityType.Builder.of(Witch::new, MobCategory.MONSTER).sized(0.6F, 1.95F), Monster.createMonsterAttributes());
    public static final EntityType<Wolf> WOLF = register("wolf",
            EntityType.Builder.of(Wolf::new, MobCategory.CREATURE).sized(0.6F, 0.85F), Wolf.createAttributes());
    public static final EntityType<Zombie> ZOMBIE = register("zombie",
            EntityType.Builder.of(Zombie::new, MobCategory.MONSTER).sized(0.6F, 1.95F), Zombie.createAttributes());
    public static final EntityType<ZombifiedPiglin> ZOMBIFIED_PIGLIN = register("zombified_piglin",
            EntityType.Builder.of(ZombifiedPiglin::new, MobCategory.MONSTER).sized(0.6F, 1.95F).fireImmune(),
            Zombie.createAttributes());

    private EntityTypes() {
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityType.Builder<T> builder) {
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, builder.build(key));
    }

    private static <T extends LivingEntity> EntityType<T> register(String name, EntityType.Builder<T> builder,
            AttributeSupplier.Builder attributes) {
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(name));
        EntityType<T> type = Registry.register(BuiltInRegistries.ENTITY_TYPE, key, builder.build(key));
        DefaultAttributes.put(type, attributes.build());
        return type;
    }
}
