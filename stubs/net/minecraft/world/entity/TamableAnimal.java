// Stand-in for Minecraft, written from this mod's calls: an animal that a player may tame and make sit.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
    private UUID owner;
    private boolean sitting;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public boolean isTame() {
        return owner != null;
    }

    public void tame(Player player) {
        owner = player.getUUID();
        applyTamingSideEffects();
    }

    public boolean isOrderedToSit() {
        return sitting;
    }

    public void setOrderedToSit(boolean sitting) {
        this.sitting = sitting;
    }

    /**
     * This stub reads the same flag as the sit order; Minecraft keeps the sitting pose apart.
     */
    public boolean isInSittingPose() {
        return sitting;
    }

    /** What taming changes in the animal. */
    protected void applyTamingSideEffects() {
    }
}
