/*
 * Swaps each int constant 10 in the HUD's extractFood method for the local player's heart count
 * from HeartBoundNeeds, so the food icon row matches the hearts just as the water bar does.
 */
package name.mite.be.client.mixin;

import name.mite.be.event.HeartBoundNeeds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Hud;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(Hud.class)
public abstract class HudFoodCapMixin {

    @ModifyConstant(method = "extractFood",
            constant = @Constant(intValue = 10))
    private int mitebe2$foodIconsMatchHearts(int original) {
        Minecraft minecraft = Minecraft.getInstance();
        // With no player loaded, the constant stays at its original value.
        return minecraft.player == null ? original : HeartBoundNeeds.hearts(minecraft.player);
    }
}
