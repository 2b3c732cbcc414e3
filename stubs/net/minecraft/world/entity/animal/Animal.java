// Stand-in for Minecraft, written from this mod's calls: an animal that eats its food item and mates with its kind.
package net.minecraft.world.entity.animal;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Animal extends AgeableMob {
    private int inLove;

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public abstract boolean isFood(ItemStack stack);

    /** An animal's natural spawn: on a grass block, in the light. */
    public static boolean checkAnimalSpawnRules(EntityType<? extends Animal> type, ServerLevelAccessor level,
            EntitySpawnReason reason, BlockPos pos, RandomSource random) {
        // Minecraft accepts any block tagged for animal spawning, not just grass.
        return level.getBlockState(pos.below()).is(Blocks.GRASS_BLOCK) && level.getMaxLocalRawBrightness(pos) > 8;
    }

    public boolean isInLove() {
        return inLove > 0;
    }

    public void setInLove(int ticks) {
        inLove = ticks;
    }

    public boolean canMate(Animal other) {
        return other != this && other.getClass() == getClass() && isInLove() && other.isInLove();
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (inLove > 0) {
            inLove--;
        }
    }

    @Override
    public boolean removeWhenFarAway(double distanceSqr) {
        return false;
    }
}
