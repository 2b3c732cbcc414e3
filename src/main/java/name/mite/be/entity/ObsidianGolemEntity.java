package name.mite.be.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The obsidian golem: a hostile iron golem. It hunts players in sight, and no mob ever targets it
 * (see {@code ObsidianGolemNoAggroMixin}).
 */
public class ObsidianGolemEntity extends IronGolem implements Enemy {
    /**
     * Accepts any iron golem entity type, so this class can be registered under its own type while
     * reusing the golem's setup.
     */
    public ObsidianGolemEntity(EntityType<? extends IronGolem> type, Level level) {
        super(type, level);
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();
        // Added after the golem's own goals at priority 1. The true flag means a player must be in
        // line of sight to be chosen as a target.
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /** Despawns far from players like any monster. */
    @Override
    public boolean removeWhenFarAway(double distanceSqr) {
        // Unlike a plain iron golem, it is always eligible for despawning once no player is near.
        return true;
    }
}
