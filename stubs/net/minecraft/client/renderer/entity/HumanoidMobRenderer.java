// Stand-in for Minecraft's client, written from this mod's calls: fills what a humanoid's render state takes of it.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

public abstract class HumanoidMobRenderer {
    public static void extractHumanoidRenderState(LivingEntity entity, HumanoidRenderState state, float partialTick) {
        state.chestEquipment = entity.getItemBySlot(EquipmentSlot.CHEST).copy();
    }
}
