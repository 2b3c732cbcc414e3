// Stand-in for Fabric API, written from this mod's calls: ALLOW_SLEEPING asks, when a player lies down in a bed,
// whether something keeps them awake; the first problem a listener returns stops them.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public final class EntitySleepEvents {
    public static final Event<AllowSleeping> ALLOW_SLEEPING = EventFactory.createArrayBacked(AllowSleeping.class, listeners -> (player, pos) -> {
        for (AllowSleeping listener : listeners) {
            Player.BedSleepingProblem problem = listener.allowSleep(player, pos);
            if (problem != null) {
                return problem;
            }
        }
        return null;
    });

    private EntitySleepEvents() {
    }

    @FunctionalInterface
    public interface AllowSleeping {
        Player.BedSleepingProblem allowSleep(Player player, BlockPos pos);
    }
}
