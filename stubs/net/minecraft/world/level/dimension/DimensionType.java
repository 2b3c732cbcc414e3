// Stand-in for Minecraft, written from this mod's calls: a dimension's kind; only the overworld has a clock.
package net.minecraft.world.level.dimension;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.world.clock.WorldClock;

public record DimensionType(Optional<Holder<WorldClock>> defaultClock) {
}
