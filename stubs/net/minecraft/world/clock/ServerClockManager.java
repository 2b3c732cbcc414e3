// Stand-in for Minecraft, written from this mod's calls: the server's clocks, each a tick count that advances one
// per server tick and can be set or moved forward to a marker.
package net.minecraft.world.clock;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;

public class ServerClockManager {
    private final Map<WorldClock, Long> totalTicks = new LinkedHashMap<>();

    public void tick() {
        totalTicks.replaceAll((clock, ticks) -> ticks + 1);
    }

    public long getTotalTicks(Holder<WorldClock> clock) {
        return totalTicks.computeIfAbsent(clock.value(), c -> 0L);
    }

    public void setTotalTicks(Holder<WorldClock> clock, long ticks) {
        totalTicks.put(clock.value(), ticks);
    }

    /** Moves the clock forward to the next time the marker falls on; false when the marker is unknown. */
    public boolean moveToTimeMarker(Holder<WorldClock> clock, ResourceKey<ClockTimeMarker> markerKey) {
        ClockTimeMarker marker = ClockTimeMarkers.get(markerKey);
        if (marker == null) {
            return false;
        }
        setTotalTicks(clock, marker.nextAfter(getTotalTicks(clock)));
        return true;
    }
}
