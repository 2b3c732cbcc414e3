/*
 * Declares a piglin brute subtype whose only addition is a size refresh right after construction.
 */
package name.mite.be.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.level.Level;

/**
 * A piglin brute variant.
 */
public class MegaBruteEntity extends PiglinBrute {
    public MegaBruteEntity(EntityType<? extends PiglinBrute> type, Level level) {
        super(type, level);
        // Recomputes the bounding dimensions once the piglin brute constructor has finished.
        this.refreshDimensions();
    }

}
