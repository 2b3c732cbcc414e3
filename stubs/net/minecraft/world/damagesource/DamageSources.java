// Stand-in for Minecraft, written from this mod's calls: builds the damage sources of the registered damage types.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Explosion;

public class DamageSources {
    public DamageSource source(ResourceKey<DamageType> key, Entity directEntity, Entity causingEntity) {
        return new DamageSource(DamageTypes.REGISTRY.get(key.identifier()).orElseThrow(), directEntity, causingEntity);
    }

    public DamageSource magic() {
        return source(DamageTypes.MAGIC, null, null);
    }

    public DamageSource starve() {
        return source(DamageTypes.STARVE, null, null);
    }

    public DamageSource cramming() {
        return source(DamageTypes.CRAMMING, null, null);
    }

    /** What /kill deals. */
    public DamageSource genericKill() {
        return source(DamageTypes.GENERIC_KILL, null, null);
    }

    public DamageSource generic() {
        return source(DamageTypes.GENERIC, null, null);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return source(DamageTypes.MOB_ATTACK, mob, mob);
    }

    public DamageSource playerAttack(Player player) {
        return source(DamageTypes.PLAYER_ATTACK, player, player);
    }

    public DamageSource inWall() {
        return source(DamageTypes.IN_WALL, null, null);
    }

    public DamageSource onFire() {
        return source(DamageTypes.ON_FIRE, null, null);
    }

    /** An explosion's damage: by a player's explosion when a player set it off, dealt by its source entity. */
    public DamageSource explosion(Explosion explosion) {
        // Both roles go to the direct source here; Minecraft's takes the causing entity from the
        // explosion's indirect source.
        Entity source = explosion.getDirectSourceEntity();
        return source(source instanceof Player ? DamageTypes.PLAYER_EXPLOSION : DamageTypes.EXPLOSION, source, source);
    }
}
