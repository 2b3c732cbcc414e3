// Stand-in for Minecraft, written from this mod's calls: handed to command registration, read by no command here.
package net.minecraft.commands;

public interface CommandBuildContext {
}
