package name.mite.be.entity;

import name.mite.be.item.ModItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * The elemental (all flavors): a zombie that cannot be damaged except by damage that bypasses
 * invulnerability or by a melee hit with a pickaxe-tagged tool or a netherite sword or axe.
 * It sounds like an iron golem, does not burn in the sun and is immune to speed effects.
 */
public class ElementalEntity extends MiteZombie {
    /** Matches a vanilla zombie's base movement speed (0.23). */
    private static final float ZOMBIE_SPEED = 0.23f;

    /** Gate for the one-time speed cleanup. */
    private boolean speedCleared;

    public ElementalEntity(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    /**
     * Ignores all damage except damage that bypasses invulnerability and melee hits with a tool
     * that can hurt elementals.
     */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Damage tagged to bypass invulnerability always goes through, whatever the weapon.
        boolean bypassesInvulnerability = source.is(DamageTypeTags.BYPASSES_INVULNERABILITY);
        if (!bypassesInvulnerability && !isPickaxeHit(source)) {
            return false;
        }
        return super.hurtServer(level, source, amount);
    }

    /** Whether the source is a direct hit by a living attacker holding a tool that can hurt
     *  elementals in the main hand. */
    private static boolean isPickaxeHit(DamageSource source) {
        // The direct and causing entities must be the same living attacker, which rules out arrows
        // and other projectiles. The item checked is the one held in the main hand at the moment
        // of the hit.
        return source.getDirectEntity() instanceof LivingEntity attacker
                && source.getEntity() == attacker
                && canHurtElementals(attacker.getMainHandItem());
    }

    /** Pickaxes, and the netherite swords and axes (vanilla or modded). */
    private static boolean canHurtElementals(ItemStack weapon) {
        // Pickaxes match by tag, so any pickaxe in the tag works. The swords and axes must each be
        // listed here by item.
        return weapon.is(ItemTags.PICKAXES)
                || weapon.is(Items.NETHERITE_SWORD)
                || weapon.is(ModItems.REINFORCED_NETHERITE_SWORD)
                || weapon.is(Items.NETHERITE_AXE)
                || weapon.is(ModItems.NETHERITE_BATTLEAXE);
    }

    /** Melee hits play the iron golem attack sound. */
    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        // The golem sound plays only when the hit lands.
        boolean hit = super.doHurtTarget(level, target);
        if (hit) {
            this.playSound(SoundEvents.IRON_GOLEM_ATTACK, 1.0f, 1.0f);
        }
        return hit;
    }

    // --- Sound identity: a golem that shambles ---

    @Override
    protected SoundEvent getAmbientSound() {
        // Null means no ambient sound at all.
        return null; // golems do not moan
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.IRON_GOLEM_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.IRON_GOLEM_DEATH;
    }

    @Override
    protected SoundEvent getStepSound() {
        return SoundEvents.IRON_GOLEM_STEP;
    }

    /** Doesn't burn in the sun. */
    @Override
    protected boolean isSunSensitive() {
        return false;
    }

    /** Speed effects cannot be applied. */
    @Override
    public boolean canBeAffected(MobEffectInstance effect) {
        return !effect.is(MobEffects.SPEED) && super.canBeAffected(effect);
    }

    /**
     * On the first server tick, removes any speed effect and raises the base movement speed to at
     * least zombie speed.
     */
    @Override
    public void tick() {
        // The gate is not saved, so this runs again after each reload; repeating both steps
        // changes nothing further. Running it before super.tick lets the first tick already use
        // the corrected speed.
        if (!this.speedCleared && !this.level().isClientSide()) {
            this.speedCleared = true;
            this.removeEffect(MobEffects.SPEED);
            AttributeInstance speed = this.getAttribute(Attributes.MOVEMENT_SPEED);
            // A slower base is raised and a faster one is kept: 0.2 becomes 0.23, while 0.3 stays
            // 0.3.
            if (speed != null && speed.getBaseValue() < ZOMBIE_SPEED) {
                speed.setBaseValue(ZOMBIE_SPEED); // up to zombie speed, never above
            }
        }
        super.tick();
    }
}
