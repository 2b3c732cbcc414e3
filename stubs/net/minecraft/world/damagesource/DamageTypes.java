// Stand-in for Minecraft, written from this mod's calls: the keys of the damage types the mod and the start name,
// the registry of those types and which damage type tags hold them (vanilla's data, kept here in code).
package net.minecraft.world.damagesource;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;

/**
 * Registers each damage type in code with only the tags listed beside it; Minecraft loads types
 * and tags from data, where several of these carry more tags.
 */
public final class DamageTypes {
    public static final Registry<DamageType> REGISTRY = new Registry<>(Registries.DAMAGE_TYPE);
    private static final Map<TagKey<DamageType>, Set<ResourceKey<DamageType>>> TAGS = new HashMap<>();

    public static final ResourceKey<DamageType> GENERIC = register("generic", 0.0F);
    public static final ResourceKey<DamageType> GENERIC_KILL = register("generic_kill", 0.0F, DamageTypeTags.BYPASSES_INVULNERABILITY,
            DamageTypeTags.BYPASSES_RESISTANCE);
    public static final ResourceKey<DamageType> MAGIC = register("magic", 0.0F);
    public static final ResourceKey<DamageType> STARVE = register("starve", 0.0F);
    public static final ResourceKey<DamageType> CRAMMING = register("cramming", 0.0F);
    public static final ResourceKey<DamageType> MOB_ATTACK = register("mob_attack", 0.1F);
    public static final ResourceKey<DamageType> FALL = register("fall", 0.0F, DamageTypeTags.IS_FALL);
    public static final ResourceKey<DamageType> FELL_OUT_OF_WORLD = register("fell_out_of_world", 0.0F, DamageTypeTags.BYPASSES_INVULNERABILITY,
            DamageTypeTags.BYPASSES_RESISTANCE);
    public static final ResourceKey<DamageType> FLY_INTO_WALL = register("fly_into_wall", 0.0F);
    public static final ResourceKey<DamageType> ENDER_PEARL = register("ender_pearl", 0.0F, DamageTypeTags.IS_FALL);
    public static final ResourceKey<DamageType> ARROW = register("arrow", 0.1F, DamageTypeTags.IS_PROJECTILE);
    public static final ResourceKey<DamageType> EXPLOSION = register("explosion", 0.1F, DamageTypeTags.IS_EXPLOSION);
    public static final ResourceKey<DamageType> PLAYER_EXPLOSION = register("player_explosion", 0.1F, DamageTypeTags.IS_EXPLOSION);
    public static final ResourceKey<DamageType> IN_WALL = register("in_wall", 0.0F);
    public static final ResourceKey<DamageType> ON_FIRE = register("on_fire", 0.0F, DamageTypeTags.IS_FIRE);
    public static final ResourceKey<DamageType> PLAYER_ATTACK = register("player", 0.1F);

    private DamageTypes() {
    }

    @SafeVarargs
    private static ResourceKey<DamageType> register(String path, float exhaustion, TagKey<DamageType>... tags) {
        ResourceKey<DamageType> key = ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.fromNamespaceAndPath("minecraft", path));
        // Here the path doubles as the message id. Minecraft's types carry their own ids, such as
        // inWall for in_wall, and its player attack is keyed player_attack, not player.
        Registry.register(REGISTRY, key, new DamageType(path, exhaustion));
        for (TagKey<DamageType> tag : tags) {
            TAGS.computeIfAbsent(tag, t -> new HashSet<>()).add(key);
        }
        return key;
    }

    static boolean isTagged(ResourceKey<DamageType> key, TagKey<DamageType> tag) {
        return TAGS.getOrDefault(tag, Set.of()).contains(key);
    }
}
