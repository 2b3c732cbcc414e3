// Stand-in for Minecraft's client, written from this mod's calls: what a renderer reads of a humanoid (a zombie, a
// skeleton, a piglin, a player) for one frame.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.item.ItemStack;

public class HumanoidRenderState extends LivingEntityRenderState {
    public ItemStack chestEquipment = ItemStack.EMPTY;
}
