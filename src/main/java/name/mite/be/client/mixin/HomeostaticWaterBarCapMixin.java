/*
 * Replaces each int constant 10 in the Homeostatic mod's drawWaterBar with the local player's
 * heart count from HeartBoundNeeds, so the number of water icons follows the player's hearts.
 */
package name.mite.be.client.mixin;

import name.mite.be.event.HeartBoundNeeds;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(targets = "homeostatic.util.WaterHelper")
public abstract class HomeostaticWaterBarCapMixin {

    @ModifyConstant(method = "drawWaterBar",
            constant = @Constant(intValue = 10))
    private static int mitebe2$waterIconsMatchHearts(int original) {
        Minecraft minecraft = Minecraft.getInstance();
        // With no local player yet, the original constant is passed through unchanged.
        return minecraft.player == null ? original : HeartBoundNeeds.hearts(minecraft.player);
    }
}
