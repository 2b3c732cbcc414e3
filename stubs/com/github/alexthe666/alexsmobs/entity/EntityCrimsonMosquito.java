// Stand-in for Alex's Mobs, written from this mod's calls: the crimson mosquito hunts players in sight and, once
// within two blocks of its target, lands on it and rides it.
package com.github.alexthe666.alexsmobs.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityCrimsonMosquito extends Monster {
    public EntityCrimsonMosquito(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    @Override
    protected void registerGoals() {
        targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void tick() {
        super.tick();
        LivingEntity target = getTarget();
        if (target != null && !isPassenger() && distanceToSqr(target) < 4.0) {
            startRiding(target);
        }
    }
}
