// Stand-in for Minecraft, written from this mod's calls: a text's style; the game prints plain text, so it is not kept.
package net.minecraft.network.chat;

public final class Style {
    public static final Style EMPTY = new Style();

    private Style() {
    }

    public Style withColor(int color) {
        return this;
    }

    public Style withColor(net.minecraft.ChatFormatting color) {
        return this;
    }

    public Style withUnderlined(boolean underlined) {
        return this;
    }

    public Style withClickEvent(ClickEvent event) {
        return this;
    }

    public Style withHoverEvent(HoverEvent event) {
        return this;
    }
}
