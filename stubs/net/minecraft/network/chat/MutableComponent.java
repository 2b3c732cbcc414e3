// Stand-in for Minecraft, written from this mod's calls: the game prints plain text, so formatting is not kept.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class MutableComponent implements Component {
    private String text;

    MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent withStyle(ChatFormatting formatting) {
        return this;
    }

    public MutableComponent withStyle(ChatFormatting... formatting) {
        return this;
    }

    public MutableComponent setStyle(Style style) {
        return this;
    }

    /** Adds the other component's text after this one's. */
    public MutableComponent append(Component other) {
        text += other.getString();
        return this;
    }

    @Override
    public String getString() {
        return text;
    }
}
