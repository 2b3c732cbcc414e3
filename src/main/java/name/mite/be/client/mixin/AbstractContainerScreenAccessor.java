/*
 * Gives other client code read access to a container screen's panel origin and the slot under the
 * mouse, through getters that the mixin generates for the private fields.
 */
package name.mite.be.client.mixin;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractContainerScreen.class)
public interface AbstractContainerScreenAccessor {
    @Accessor("leftPos")
    int mitebe2$getLeftPos();

    @Accessor("topPos")
    int mitebe2$getTopPos();

    @Accessor("hoveredSlot")
    Slot mitebe2$getHoveredSlot();
}
