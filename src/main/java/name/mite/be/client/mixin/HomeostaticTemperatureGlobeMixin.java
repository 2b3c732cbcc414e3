package name.mite.be.client.mixin;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Targeted by class name string. Ordinals 0 and 1 mean the first and second FontHelper.draw calls
 * in the render lambda, so if those calls are reordered, the wrong text is hidden or moved.
 */
@Mixin(targets = "homeostatic.overlay.TemperatureGlobeOverlay")
public abstract class HomeostaticTemperatureGlobeMixin {

    // Hide the globe icon texture draws.
    @Redirect(method = "lambda$render$0", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blit(Lcom/mojang/blaze3d/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIFFIIII)V"))
    private void mitebe2$suppressGlobeIcons(GuiGraphicsExtractor guiGraphics, RenderPipeline pipeline,
                                            Identifier texture, int x, int y, float u, float v,
                                            int width, int height, int textureWidth, int textureHeight) {
    }

    // Hide the core-temperature text call; the environment text below is kept.
    @Redirect(method = "lambda$render$0", at = @At(value = "INVOKE",
            target = "Lhomeostatic/util/FontHelper;draw(Lnet/minecraft/client/Minecraft;Lnet/minecraft/client/gui/GuiGraphicsExtractor;Ljava/lang/String;IIIZ)V", ordinal = 1))
    private void mitebe2$suppressCoreTemperatureText(Minecraft minecraft, GuiGraphicsExtractor guiGraphics,
                                                      String text, int x, int y, int color, boolean dropShadow) {
    }

    // Move the environment-temperature text to just above the hotbar.
    @ModifyArg(method = "lambda$render$0", at = @At(value = "INVOKE",
            target = "Lhomeostatic/util/FontHelper;draw(Lnet/minecraft/client/Minecraft;Lnet/minecraft/client/gui/GuiGraphicsExtractor;Ljava/lang/String;IIIZ)V", ordinal = 0),
            index = 4)
    private int mitebe2$repositionEnvironmentText(int y) {
        // The incoming y is ignored. Index 4 of draw is y (minecraft, graphics, text, x, y).
        // Example: a scaled height of 240 gives 195 on screen, so 390 is returned.
        int scaledHeight = Minecraft.getInstance().getWindow().getGuiScaledHeight();
        int targetScreenY = scaledHeight - 45; // 4px above the hotbar top at height - 41
        return targetScreenY * 2; // FontHelper draws at half scale, so feed it 2× the target screen y
    }
}
