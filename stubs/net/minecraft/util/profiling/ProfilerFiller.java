// Stand-in for Minecraft, written from this mod's calls: the profiler a data load reports to (named in a mixin's signature).
package net.minecraft.util.profiling;

public interface ProfilerFiller {
}
