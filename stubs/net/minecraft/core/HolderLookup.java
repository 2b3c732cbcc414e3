// Stand-in for Minecraft, written from this mod's calls: the registries a loot table is read against.
package net.minecraft.core;

public interface HolderLookup {
    /**
     * Empty, unlike Minecraft's.
     */
    interface Provider {
    }
}
