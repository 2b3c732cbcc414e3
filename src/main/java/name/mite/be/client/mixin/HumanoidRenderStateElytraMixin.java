/*
 * Adds an elytra item stack to every humanoid render state through the ElytraSlotRenderState
 * interface, so whatever fills the render state can store a stack and the renderer can read it
 * back.
 */
package name.mite.be.client.mixin;

import name.mite.be.client.render.ElytraSlotRenderState;

import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(HumanoidRenderState.class)
public abstract class HumanoidRenderStateElytraMixin implements ElytraSlotRenderState {

    /**
     * Starts as ItemStack.EMPTY rather than null, so reads before any setter call get an empty
     * stack.
     */
    @Unique
    private ItemStack mitebe2$slotElytra = ItemStack.EMPTY;

    @Override
    public ItemStack mitebe2$getSlotElytra() {
        return mitebe2$slotElytra;
    }

    @Override
    public void mitebe2$setSlotElytra(ItemStack stack) {
        this.mitebe2$slotElytra = stack;
    }
}
