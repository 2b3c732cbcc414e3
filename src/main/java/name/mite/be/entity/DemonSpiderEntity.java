package name.mite.be.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.spider.Spider;
import net.minecraft.world.level.Level;

/** The demon spider: vanilla spider movement (wall climbing included), but every bite ignites the
 *  bitten for five seconds. */
public class DemonSpiderEntity extends Spider {
    private static final float BURN_SECONDS = 5.0f;

    public DemonSpiderEntity(EntityType<? extends Spider> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        // Only a bite that lands sets the target on fire. A failed bite leaves it untouched.
        if (super.doHurtTarget(level, target)) {
            target.igniteForSeconds(BURN_SECONDS);
            return true;
        }
        return false;
    }
}
