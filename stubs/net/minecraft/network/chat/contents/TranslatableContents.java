// Stand-in for Minecraft, written from this mod's calls: a component's language key and the arguments it fills in.
package net.minecraft.network.chat.contents;

import java.util.Arrays;

import net.minecraft.network.chat.ComponentContents;

public record TranslatableContents(String getKey, Object[] getArgs) implements ComponentContents {
    @Override
    public boolean equals(Object other) {
        return other instanceof TranslatableContents contents && getKey.equals(contents.getKey) && Arrays.equals(getArgs, contents.getArgs);
    }

    @Override
    public int hashCode() {
        return getKey.hashCode() * 31 + Arrays.hashCode(getArgs);
    }
}
