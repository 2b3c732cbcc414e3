// Stand-in for Minecraft, written from this mod's calls: an enchantment, known by its id, up to its maximum level.
package net.minecraft.world.item.enchantment;

public record Enchantment(String name, int maxLevel) {
    public int getMaxLevel() {
        return maxLevel;
    }
}
