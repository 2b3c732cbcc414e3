// Stand-in for Minecraft's client, written from this mod's calls: the game font, 9 pixels high, 6 wide a character.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        // Every character is 6 wide here, unlike the game's font, which measures each glyph.
        return text.length() * 6;
    }
}
