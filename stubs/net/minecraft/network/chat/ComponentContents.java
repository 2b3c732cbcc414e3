// Stand-in for Minecraft, written from this mod's calls: what a text component is made of, a literal text or a
// language key with its arguments.
package net.minecraft.network.chat;

public interface ComponentContents {
}
