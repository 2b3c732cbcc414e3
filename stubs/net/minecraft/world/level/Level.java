// Stand-in for Minecraft, written from this mod's calls.
package net.minecraft.world.level;

import net.minecraft.server.MinecraftServer;

public abstract class Level {
    public abstract MinecraftServer getServer();
}
