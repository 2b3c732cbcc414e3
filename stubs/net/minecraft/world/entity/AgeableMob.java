// Stand-in for Minecraft, written from this mod's calls: a mob that may be born a baby and grow up.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    private int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    @Override
    public boolean isBaby() {
        return age < 0;
    }

    @Override
    public void setBaby(boolean baby) {
        setAge(baby && canBeABaby() ? -24000 : 0);
    }

    protected boolean canBeABaby() {
        return true;
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (age < 0) {
            age++;
        } else if (age > 0) {
            age--;
        }
    }
}
