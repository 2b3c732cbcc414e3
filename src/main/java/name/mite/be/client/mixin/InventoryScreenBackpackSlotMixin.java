/*
 * Draws three empty slot frames in one column on the player inventory screen, after the vanilla
 * background, using plain rectangle fills instead of a texture. Positions are offsets from the
 * screen's left and top, read through AbstractContainerScreenAccessor.
 */
package name.mite.be.client.mixin;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(InventoryScreen.class)
public abstract class InventoryScreenBackpackSlotMixin {

    private static final int MITEBE2_SLOT_DARK = 0xFF373737;
    private static final int MITEBE2_SLOT_LIGHT = 0xFFFFFFFF;
    private static final int MITEBE2_SLOT_FILL = 0xFF8B8B8B;

    /**
     * Each call passes the slot's item corner minus one, so the 18-pixel frame wraps the 16-pixel
     * item area; an item row at y 26 gives a frame starting at y 25.
     */
    @Inject(method = "extractBackground", at = @At("TAIL"))
    private void mitebe2$drawBackpackSlot(GuiGraphicsExtractor graphics, int mouseX, int mouseY,
                                          float partialTick, CallbackInfo ci) {
        AbstractContainerScreenAccessor screen = (AbstractContainerScreenAccessor) (Object) this;
        mitebe2$drawSlotFrame(graphics, screen.mitebe2$getLeftPos() + 77 - 1, screen.mitebe2$getTopPos() + 44 - 1);
        mitebe2$drawSlotFrame(graphics, screen.mitebe2$getLeftPos() + 77 - 1, screen.mitebe2$getTopPos() + 26 - 1);
        mitebe2$drawSlotFrame(graphics, screen.mitebe2$getLeftPos() + 77 - 1, screen.mitebe2$getTopPos() + 8 - 1);
    }

    /**
     * Three overlapping fills make a bevel: light 18x18, dark 17x17 over all but the right and
     * bottom edges, then a gray inset, leaving dark top-left and light bottom-right borders.
     */
    private static void mitebe2$drawSlotFrame(GuiGraphicsExtractor graphics, int x, int y) {
        graphics.fill(x, y, x + 18, y + 18, MITEBE2_SLOT_LIGHT);
        graphics.fill(x, y, x + 17, y + 17, MITEBE2_SLOT_DARK);
        graphics.fill(x + 1, y + 1, x + 17, y + 17, MITEBE2_SLOT_FILL);
    }
}
