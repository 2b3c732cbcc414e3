/*
 * Gives other code read access to a cycle button's private name label through a getter that the
 * mixin generates.
 */
package name.mite.be.client.mixin;

import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(CycleButton.class)
public interface CycleButtonNameAccessor {
    @Accessor("name")
    Component mitebe2$getName();
}
