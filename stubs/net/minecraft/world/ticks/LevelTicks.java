// Stand-in for Minecraft, written from this mod's calls: a level's scheduled ticks, each due at a game time.
package net.minecraft.world.ticks;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class LevelTicks<T> {
    private record Scheduled<T>(BlockPos pos, T type, long due) {
    }

    private final List<Scheduled<T>> scheduled = new ArrayList<>();

    /** Schedules a tick; one already waiting for the same spot and type stays as it is. */
    public void schedule(BlockPos pos, T type, long due) {
        if (scheduled.stream().noneMatch(tick -> tick.pos.equals(pos) && tick.type == type)) {
            scheduled.add(new Scheduled<>(pos.immutable(), type, due));
        }
    }

    public void clearArea(BoundingBox box) {
        scheduled.removeIf(tick -> box.isInside(tick.pos));
    }

    /** Runs, in order, every tick due by the game time. */
    public void tick(long gameTime, BiConsumer<BlockPos, T> runner) {
        // Ticks run in scheduling order, unlike Minecraft's due-time order.
        List<Scheduled<T>> due = scheduled.stream().filter(tick -> tick.due <= gameTime).toList();
        scheduled.removeAll(due);
        due.forEach(tick -> runner.accept(tick.pos, tick.type));
    }
}
