// Stand-in for Minecraft, written from this mod's calls: a clock that a dimension's time of day follows.
package net.minecraft.world.clock;

import net.minecraft.core.Holder;

public record WorldClock(String name) {
    public static final Holder<WorldClock> OVERWORLD = Holder.direct(new WorldClock("overworld"));
}
