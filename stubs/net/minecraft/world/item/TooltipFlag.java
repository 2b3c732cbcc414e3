// Stand-in for Minecraft, written from this mod's calls: whether advanced tooltips (F3+H) are on.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;
    TooltipFlag ADVANCED = () -> true;

    boolean isAdvanced();

    default boolean isCreative() {
        return false;
    }

    record Default(boolean isAdvanced, boolean isCreative) implements TooltipFlag {
    }
}
