// Stand-in for Minecraft, written from this mod's calls: a moment that recurs every period ticks of a clock.
package net.minecraft.world.clock;

public record ClockTimeMarker(long period, long tick) {
    /** The first time after now that this marker falls on. */
    public long nextAfter(long now) {
        long next = Math.floorDiv(now - tick, period) * period + tick;
        return next > now ? next : next + period;
    }
}
