// Stand-in for Minecraft, written from this mod's calls: a slime of size 1, 2 or 4 whose health, speed and bite grow
// with its size; a slime bigger than the smallest hurts a player it touches.
package net.minecraft.world.entity.monster.cubemob;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * Unlike Minecraft's slime, this one does not split into smaller slimes when it dies, and it moves
 * by pathfinding instead of hopping.
 */
public class Slime extends Mob implements Enemy {
    private int size = 1;
    private int attackCooldown;

    public Slime(EntityType<? extends Slime> type, Level level) {
        super(type, level);
        setSize(1, true);
    }

    @Override
    protected void registerGoals() {
        targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public void setSize(int size, boolean resetHealth) {
        this.size = Math.clamp(size, 1, 127);
        getAttribute(Attributes.MAX_HEALTH).setBaseValue(this.size * this.size);
        getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.2F + 0.1F * this.size);
        getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(this.size);
        if (resetHealth) {
            setHealth(getMaxHealth());
        }
    }

    public int getSize() {
        return size;
    }

    @Override
    public float getBbWidth() {
        return super.getBbWidth() * size;
    }

    @Override
    public float getBbHeight() {
        return super.getBbHeight() * size;
    }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
            EntitySpawnReason reason, SpawnGroupData groupData) {
        // Minecraft may raise the roll one step with the difficulty's special multiplier; here
        // sizes 1, 2 and 4 are equally likely.
        setSize(1 << getRandom().nextInt(3), true);
        return super.finalizeSpawn(level, difficulty, reason, groupData);
    }

    protected ParticleOptions getParticleType() {
        return ParticleTypes.ITEM_SLIME;
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        LivingEntity target = getTarget();
        if (target != null) {
            getNavigation().moveTo(target, 1.0);
            if (attackCooldown > 0) {
                attackCooldown--;
            } else if (size > 1 && distanceToSqr(target) < 0.6 * size * 0.6 * size && hasLineOfSight(target)) {
                attackCooldown = 10;
                doHurtTarget(level, target);
            }
        }
    }
}
