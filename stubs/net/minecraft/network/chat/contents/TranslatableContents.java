// Stand-in for Minecraft, written from this mod's calls: a component's language key and the arguments it fills in.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public record TranslatableContents(String getKey, Object[] getArgs) implements ComponentContents {
}
