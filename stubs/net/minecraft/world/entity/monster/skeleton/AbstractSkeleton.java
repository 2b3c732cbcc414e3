// Stand-in for Minecraft, written from this mod's calls: a skeleton hunts players in sight, spawns with a bow,
// shoots arrows with that bow at a target it sees, and fights in melee whenever it holds no bow.
package net.minecraft.world.entity.monster.skeleton;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * Minecraft's skeleton also flees the sun, avoids wolves and targets iron golems; this stub does
 * none of these.
 */
public abstract class AbstractSkeleton extends Monster {
    private final MeleeAttackGoal meleeGoal = new MeleeAttackGoal(this, 1.2, false);

    protected AbstractSkeleton(EntityType<? extends AbstractSkeleton> type, Level level) {
        super(type, level);
        reassessWeaponGoal();
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 1.0));
        goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        goalSelector.addGoal(6, new RandomLookAroundGoal(this));
        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes().add(Attributes.MOVEMENT_SPEED, 0.25);
    }

    @Override
    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
        super.populateDefaultEquipmentSlots(random, difficulty);
        setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.BOW));
    }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
            EntitySpawnReason reason, SpawnGroupData groupData) {
        groupData = super.finalizeSpawn(level, difficulty, reason, groupData);
        populateDefaultEquipmentSlots(getRandom(), difficulty);
        populateDefaultEquipmentEnchantments(level, getRandom(), difficulty);
        reassessWeaponGoal();
        setCanPickUpLoot(getRandom().nextFloat() < 0.55F * difficulty.getSpecialMultiplier());
        return groupData;
    }

    /** Melee unless a bow is in hand; with a bow it shoots. */
    public void reassessWeaponGoal() {
        if (level() == null || level().isClientSide()) {
            return;
        }
        goalSelector.removeGoal(meleeGoal);
        goalSelector.removeGoal(bowGoal);
        goalSelector.addGoal(4, getMainHandItem().is(Items.BOW) ? bowGoal : meleeGoal);
    }

    /** An arrow from the skeleton's eyes at the target's lower third, aimed a little high for the drop. */
    public void performRangedAttack(LivingEntity target) {
        Arrow arrow = new Arrow(EntityTypes.ARROW, level());
        arrow.setOwner(this);
        arrow.setPos(getX(), getEyeY() - 0.1, getZ());
        double dx = target.getX() - getX();
        double dy = target.getY() + target.getBbHeight() / 3.0 - arrow.getY();
        double dz = target.getZ() - getZ();
        // Minecraft also spreads the shot by 14 minus four per difficulty step and plays a
        // shooting sound; this stub gives no spread.
        arrow.shoot(dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.2, dz, 1.6F);
        ((ServerLevel) level()).addFreshEntity(arrow);
    }

    /** Shoots every 20 ticks at a target it sees within 15 blocks. */
    private final Goal bowGoal = new Goal() {
        // Minecraft waits 40 ticks between shots below Hard and draws the bow while strafing; here
        // the wait is 20 ticks on any difficulty and the skeleton stands still.
        private int cooldown;

        @Override
        public boolean canUse() {
            return getTarget() != null && getTarget().isAlive();
        }

        @Override
        public void tick() {
            LivingEntity target = getTarget();
            lookAt(target);
            if (--cooldown <= 0 && distanceToSqr(target) <= 225.0 && getSensing().hasLineOfSight(target)) {
                performRangedAttack(target);
                cooldown = 20;
            }
        }
    };

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        super.setItemSlot(slot, stack);
        if (slot == EquipmentSlot.MAINHAND) {
            reassessWeaponGoal();
        }
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.SKELETON_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.SKELETON_DEATH;
    }

    @Override
    public void aiStep() {
        // Minecraft spares a skeleton wearing a helmet, damaging the helmet instead; here it burns
        // anyway.
        if (isAlive() && isSunBurnTick()) {
            igniteForSeconds(8.0F);
        }
        super.aiStep();
    }
}
