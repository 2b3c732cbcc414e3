// Stand-in for Minecraft, written from this mod's calls: the zombie hunts players in sight and hits them, may spawn
// as a baby, and gets a small random follow-range bonus when it spawns.
package net.minecraft.world.entity.monster.zombie;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * Decides at spawn from group data whether it is a baby, then sets loot pickup, equipment and a
 * follow-range bonus; sun-burn ticks ignite it.
 */
public class Zombie extends Monster {
    private static final Identifier RANDOM_SPAWN_BONUS_ID = Identifier.withDefaultNamespace("zombie_random_spawn_bonus");
    private static final float BABY_CHANCE = 0.05F;
    private boolean baby;

    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        goalSelector.addGoal(8, new RandomLookAroundGoal(this));
        goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0, false));
        goalSelector.addGoal(7, new WaterAvoidingRandomStrollGoal(this, 1.0));
        targetSelector.addGoal(1, new HurtByTargetGoal(this).setAlertOthers(ZombifiedPiglin.class));
        // Only players are targeted here; Minecraft's zombie also targets villagers, iron golems
        // and turtles.
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.FOLLOW_RANGE, 35.0)
                .add(Attributes.MOVEMENT_SPEED, 0.23)
                .add(Attributes.ATTACK_DAMAGE, 3.0)
                .add(Attributes.ARMOR, 2.0);
    }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
            EntitySpawnReason reason, SpawnGroupData groupData) {
        if (groupData == null) {
            groupData = new ZombieGroupData(getRandom().nextFloat() < BABY_CHANCE, true);
        }
        if (groupData instanceof ZombieGroupData zombieData && zombieData.isBaby) {
            setBaby(true);
        }
        setCanPickUpLoot(getRandom().nextFloat() < 0.55F * difficulty.getSpecialMultiplier());
        groupData = super.finalizeSpawn(level, difficulty, reason, groupData);
        populateDefaultEquipmentSlots(getRandom(), difficulty);
        populateDefaultEquipmentEnchantments(level, getRandom(), difficulty);
        getAttribute(Attributes.FOLLOW_RANGE).addPermanentModifier(new AttributeModifier(RANDOM_SPAWN_BONUS_ID,
                getRandom().nextDouble() * 0.05, AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
        return groupData;
    }

    @Override
    public boolean isBaby() {
        return baby;
    }

    @Override
    public void setBaby(boolean baby) {
        // Only stores the flag; Minecraft's setBaby also gives a baby zombie its speed bonus.
        this.baby = baby;
    }

    protected boolean isSunSensitive() {
        return true;
    }

    protected boolean convertsInWater() {
        return true;
    }

    /** A zombie long under water turns into a drowned. */
    protected void doUnderWaterConversion(ServerLevel level) {
        // Only removes the zombie; Minecraft replaces it with a drowned.
        discard();
    }

    @Override
    public void aiStep() {
        if (isAlive() && isSunSensitive() && isSunBurnTick()) {
            // Ignites even with a helmet on; Minecraft's zombie damages the helmet instead of
            // burning.
            igniteForSeconds(8.0F);
        }
        super.aiStep();
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.ZOMBIE_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.ZOMBIE_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.ZOMBIE_DEATH;
    }

    protected SoundEvent getStepSound() {
        return SoundEvents.ZOMBIE_STEP;
    }

    /** What a spawning zombie's group shares: whether it is a baby and may ride a chicken. */
    public static class ZombieGroupData implements SpawnGroupData {
        public final boolean isBaby;
        public final boolean canSpawnJockey;

        public ZombieGroupData(boolean isBaby, boolean canSpawnJockey) {
            this.isBaby = isBaby;
            this.canSpawnJockey = canSpawnJockey;
        }
    }
}
