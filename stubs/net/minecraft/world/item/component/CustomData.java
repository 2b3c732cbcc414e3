// Stand-in for Minecraft, written from this mod's calls: a stack component holding a compound tag.
package net.minecraft.world.item.component;

import net.minecraft.nbt.CompoundTag;

public record CustomData(CompoundTag tag) {
    public CompoundTag copyTag() {
        return tag.copy();
    }
}
