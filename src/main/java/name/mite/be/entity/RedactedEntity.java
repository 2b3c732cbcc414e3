/*
 * Zombie kept as an adult that stays invisible and silent, holds and drops nothing, and never
 * converts in water. finalizeSpawn sets this state once at spawn. On the server, tick then puts
 * invisibility and empty slots back each tick while the entity lives, undoing any change made
 * since the last tick. The sound getters return null, and the drop, step and conversion hooks do
 * nothing.
 */
package name.mite.be.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The Redacted: an adult, permanently invisible and completely silent zombie
 * that carries no equipment, drops nothing and never converts in water.
 */
public class RedactedEntity extends Zombie {

    public RedactedEntity(final EntityType<? extends RedactedEntity> type, final Level level) {
        super(type, level);
        this.setSilent(true);
    }

    @Override
    public SpawnGroupData finalizeSpawn(final ServerLevelAccessor level, final DifficultyInstance difficulty,
            final EntitySpawnReason reason, final SpawnGroupData spawnData) {
        // The caller's spawnData is ignored: super always gets a new ZombieGroupData with both
        // flags false, so group data passed in cannot change this spawn.
        final var data = super.finalizeSpawn(level, difficulty, reason, new ZombieGroupData(false, false));
        // Set after super returns, so the entity is an adult whatever super decided.
        this.setBaby(false);
        this.setCanPickUpLoot(false);
        // Removes anything super may have equipped, even though the equipment-population hooks
        // below are empty.
        this.clearEquipment();
        this.applyInvisibility();
        return data;
    }

    @Override
    public boolean canHoldItem(final ItemStack item) {
        // No item is accepted, so together with setCanPickUpLoot(false) nothing ends up in a slot
        // through pickup.
        return false;
    }

    // No default equipment and no enchantments.

    @Override
    protected void populateDefaultEquipmentSlots(final RandomSource random, final DifficultyInstance difficulty) {}

    /**
     * Empty, so super never enchants gear, which would be cleared anyway.
     */
    @Override
    protected void populateDefaultEquipmentEnchantments(final ServerLevelAccessor level, final RandomSource random,
            final DifficultyInstance difficulty) {}

    @Override
    public void tick() {
        super.tick();
        // Only server-side and only while alive, so the client never sets effects or slots and a
        // dying entity is left alone.
        if (!this.level().isClientSide() && this.isAlive()) {
            this.applyInvisibility();
            this.clearEquipment();
        }
    }

    /** Empties every equipment slot that holds something. */
    private void clearEquipment() {
        // Only non-empty slots are written, so a Redacted that is already bare causes no slot
        // updates each tick.
        for (final var slot : EquipmentSlot.VALUES) {
            if (!this.getItemBySlot(slot).isEmpty()) {
                this.setItemSlot(slot, ItemStack.EMPTY);
            }
        }
    }

    /** Applies infinite invisibility unless an infinite one is already active. */
    private void applyInvisibility() {
        final var effect = this.getEffect(MobEffects.INVISIBILITY);
        // getEffect returns null when no invisibility is active; a finite one is replaced, while
        // an existing infinite one is kept so no new effect is added every tick.
        if (effect == null || !effect.isInfiniteDuration()) {
            // A duration of -1 means infinite, amplifier 0, not ambient, and the last false hides
            // the effect's particles.
            this.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, -1, 0, false, false));
        }
    }

    @Override
    protected boolean convertsInWater() {
        // False disables the drowned conversion check, and the empty doUnderWaterConversion below
        // also makes a conversion do nothing.
        return false;
    }

    // Drops nothing and makes no sound.

    @Override
    protected void dropCustomDeathLoot(final ServerLevel level, final DamageSource source,
            final boolean killedByPlayer) {}

    @Override
    protected void dropEquipment(final ServerLevel level) {}

    @Override
    protected void dropFromLootTable(final ServerLevel level, final DamageSource source,
            final boolean killedByPlayer) {}

    @Override
    protected SoundEvent getAmbientSound() {
        // A null sound makes the ambient, hurt, death and step sounds play nothing.
        return null;
    }

    @Override
    protected SoundEvent getHurtSound(final DamageSource source) {
        return null;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return null;
    }

    @Override
    protected SoundEvent getStepSound() {
        return null;
    }

    @Override
    protected void playStepSound(final BlockPos pos, final BlockState block) {}

    @Override
    protected void doUnderWaterConversion(final ServerLevel level) {}

    @Override
    public boolean isSilent() {
        // Always true, whatever setSilent was given.
        return true;
    }
}
