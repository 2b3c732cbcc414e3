// Stand-in for Minecraft, written from this mod's calls: the skeleton horse a blood moon's skeleton horseman rides.
package net.minecraft.world.entity.animal.equine;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/**
 * Minecraft's is an AbstractHorse.
 */
public class SkeletonHorse extends PathfinderMob {
    public SkeletonHorse(EntityType<? extends SkeletonHorse> type, Level level) {
        super(type, level);
    }
}
