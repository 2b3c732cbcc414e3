// Stand-in for Minecraft, written from this mod's calls: which parts of a stack's tooltip are shown.
package net.minecraft.world.item.component;

public record TooltipDisplay(boolean hideTooltip) {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay(false);
}
