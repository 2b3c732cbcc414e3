// Stand-in for Minecraft, written from this mod's calls: what a display is resolved in, here the level.
package net.minecraft.util.context;

import net.minecraft.world.level.Level;

public record ContextMap(Level level) {
}
