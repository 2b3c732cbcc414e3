// Stand-in for Minecraft, written from this mod's calls.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    /** The text a player reads. */
    String getString();
}
