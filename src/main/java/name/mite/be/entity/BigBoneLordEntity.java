package name.mite.be.entity;

import name.mite.be.item.ModItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * The boss form of the {@link BoneLordEntity}: an iron-armored skeleton with an iron sword that
 * blows up at close range.
 *
 * <p>When a player first comes within {@value #SUMMON_TRIGGER_DISTANCE} blocks in line of sight,
 * a Big Bone Lord raises two Revenants and four {@link BoneLordEntity Bone Lords}. The summon fires
 * once per Big Bone Lord.
 *
 * <p>Once its target comes within {@value #EXPLOSION_TRIGGER_DISTANCE} blocks, a
 * {@value #EXPLOSION_FUSE_TICKS}-tick fuse is lit and the blast goes off whether or not the target
 * is still in reach. The boss is not hurt by its own explosion.
 */
public class BigBoneLordEntity extends MiteSkeleton {
    /** Radius of the player scan that triggers the one-shot minion summon. */
    private static final double SUMMON_TRIGGER_DISTANCE = 32.0;
    /** How often (in ticks) to scan for a player to summon against. */
    private static final int SUMMON_CHECK_INTERVAL = 20;
    /** Revenants the boss raises when activated. */
    private static final int REVENANT_COUNT = 2;
    /** Bone Lords the boss raises when activated. */
    private static final int BONE_LORD_COUNT = 4;
    /** The explosion primes only within this many blocks of the target. */
    private static final double EXPLOSION_TRIGGER_DISTANCE = 5.0;
    /** Fuse length once primed: 1.5 seconds. */
    private static final int EXPLOSION_FUSE_TICKS = 30;
    /** Ticks the boss must wait between detonations. */
    private static final int EXPLOSION_COOLDOWN_TICKS = 200;
    /** Explosion power of the blast. */
    private static final float EXPLOSION_POWER = 4.0F;

    /** Whether this boss already raised its retinue (set once the summon fires). */
    private boolean summoned;
    /** Remaining fuse ticks, or {@code -1} when no explosion is primed. */
    private int fuse = -1;
    /** Ticks until the boss may prime another explosion (not persisted). */
    private int explosionCooldown;

    public BigBoneLordEntity(EntityType<? extends Skeleton> type, Level level) {
        super(type, level);
        // Recompute the bounding box right after construction so the hitbox matches this type's
        // dimensions from the start.
        refreshDimensions();
    }

    /** Iron helmet, chestplate, leggings and boots, with a regular iron sword for up close. */
    @Override
    protected void equipFixedGear(ServerLevelAccessor level) {
        this.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.IRON_HELMET));
        this.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.IRON_CHESTPLATE));
        this.setItemSlot(EquipmentSlot.LEGS, new ItemStack(ModItems.IRON_LEGGINGS));
        this.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.IRON_BOOTS));
        this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SWORD));
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);

        // The player scan runs once every 20 ticks (ticks 0, 20, 40, ...) rather than every step,
        // and stops for good once the summon has fired.
        if (!this.summoned && this.tickCount % SUMMON_CHECK_INTERVAL == 0) {
            // Only survival or adventure players within 32 blocks that the boss can actually see
            // count; creative and spectator players never set it off.
            Player player = level.getNearestPlayer(this.getX(), this.getY(), this.getZ(),
                    SUMMON_TRIGGER_DISTANCE, p ->
                            EntitySelector.NO_CREATIVE_OR_SPECTATOR.test(p) && this.hasLineOfSight(p));
            if (player != null) {
                this.summoned = true; // one summon per boss, even if it fails to place
                summon(level, ModEntities.REVENANT, this, REVENANT_COUNT);
                summon(level, ModEntities.BONE_LORD, this, BONE_LORD_COUNT);
            }
        }

        // The fuse state machine runs every step, whether or not the summon has fired.
        this.tickExplosion(level);
    }

    /** Runs the primed-fuse/detonation state machine. */
    private void tickExplosion(ServerLevel level) {
        // Neither the fuse nor the cooldown is saved, so a reloaded boss starts unprimed and off
        // cooldown.
        if (this.explosionCooldown > 0) {
            this.explosionCooldown--;
        }

        // A 30-tick fuse reaches 0 on the 30th step after priming.
        if (this.fuse > 0) {
            // Fuse burning: the blast goes off even if the target is gone.
            this.fuse--;
            if (this.fuse == 0) {
                this.fuse = -1;
                // The cooldown is set before the blast. Priming needs it back at 0, so there are
                // at least 200 steps from one detonation to the next priming, and 230 from blast
                // to blast.
                this.explosionCooldown = EXPLOSION_COOLDOWN_TICKS;
                // Detonate at mid-body height.
                level.explode(this, this.getX(), this.getY() + this.getBbHeight() * 0.5,
                        this.getZ(), EXPLOSION_POWER, Level.ExplosionInteraction.NONE);
            }
            // Returning here keeps a burning fuse from being re-primed, including on the
            // detonation step.
            return;
        }

        LivingEntity target = this.getTarget();
        // Squared distances avoid a square root: below 25 means closer than 5 blocks.
        if (this.explosionCooldown == 0 && target != null && target.isAlive()
                && this.distanceToSqr(target) < EXPLOSION_TRIGGER_DISTANCE * EXPLOSION_TRIGGER_DISTANCE) {
            this.fuse = EXPLOSION_FUSE_TICKS;
            this.playSound(SoundEvents.CREEPER_PRIMED, 2.0F, 0.5F); // the warning signs
        }
    }

    /** The boss ignores its own explosion; other explosions are handled as usual. */
    @Override
    public boolean ignoreExplosion(Explosion explosion) {
        // This only matches because tickExplosion passes this boss as the explosion's source.
        return explosion.getDirectSourceEntity() == this || super.ignoreExplosion(explosion);
    }

    // --- Persistence ---

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // Only the summon flag is saved, so a reloaded boss never raises its retinue a second
        // time. The key is the same one Bone Lords use.
        output.putBoolean("MiteSummoned", this.summoned);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // A missing key reads as not yet summoned.
        this.summoned = input.getBooleanOr("MiteSummoned", false);
    }
}
