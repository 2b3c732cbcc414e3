// Stand-in for Minecraft, written from this mod's calls: the game prints plain text, so formatting is not kept.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class MutableComponent implements Component, java.io.Serializable {
    private String text;
    private final ComponentContents contents;

    MutableComponent(String text, ComponentContents contents) {
        this.text = text;
        this.contents = contents;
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
        // Merges the text; the game keeps the other as a sibling.
        text += other.getString();
        return this;
    }

    @Override
    public String getString() {
        return text;
    }

    @Override
    public ComponentContents getContents() {
        return contents;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MutableComponent component && contents.equals(component.contents) && text.equals(component.text);
    }

    @Override
    public int hashCode() {
        return contents.hashCode() * 31 + text.hashCode();
    }
}
