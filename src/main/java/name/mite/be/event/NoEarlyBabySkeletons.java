/*
 * Removes naturally loaded baby skeletons until day 10 of the overworld clock; skeletons that
 * require persistence are kept. The discard is queued on the server thread instead of happening
 * inside the load callback. The queued task checks isRemoved, so a skeleton that is already gone
 * is not discarded twice.
 */
package name.mite.be.event;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;

public final class NoEarlyBabySkeletons {
    private static final long BABY_SKELETON_DAY = 10L;
    private static final long DAY_LENGTH_TICKS = 24_000L;

    private NoEarlyBabySkeletons() {
    }

    public static void initialize() {
        ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
            if (entity instanceof AbstractSkeleton skeleton
                && skeleton.isBaby()
                && !skeleton.isPersistenceRequired()) {
                ServerLevel overworld = level.getServer().overworld();
                // floorDiv with 24000 ticks per day: a clock of 239999 gives day 9, so the
                // skeleton is removed, while 240000 gives day 10, so it is kept. Negative times
                // round down and stay below 10.
                long day = Math.floorDiv(overworld.getOverworldClockTime(), DAY_LENGTH_TICKS);
                if (day < BABY_SKELETON_DAY) {
                    // Deferred so the entity is not removed while the level is still loading it.
                    level.getServer().execute(() -> {
                        if (!skeleton.isRemoved()) {
                            skeleton.discard();
                        }
                    });
                }
            }
        });
    }
}
