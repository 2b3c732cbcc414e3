/*
 * Every getWaterColor result is replaced while the client's loaded level is the overworld during a
 * blood moon. The check reads the client level rather than anything on the Biome, so every biome
 * gets the same water colour. Outside those conditions the vanilla value is returned untouched.
 */
package name.mite.be.client.mixin;

import name.mite.be.event.BloodMoonMobs;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ARGB;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Red water in the overworld during a blood moon, by overriding the return
 * value of {@link Biome#getWaterColor()}.
 */
@Mixin(value = Biome.class, priority = 1100)
public abstract class BloodMoonWaterColorMixin {
    /**
     * An opaque colour with red at 150 and green and blue at 8.
     */
    private static final int BLOOD_WATER_COLOR = ARGB.color(255, 150, 8, 8);

    @Inject(method = "getWaterColor", at = @At("RETURN"), cancellable = true)
    private void mitebe2$bloodMoonWater(CallbackInfoReturnable<Integer> cir) {
        Level level = Minecraft.getInstance().level;
        // With no loaded world or in another dimension, the vanilla value is kept.
        if (level == null || level.dimension() != Level.OVERWORLD) {
            return;
        }
        if (!BloodMoonMobs.isBloodMoon(level.getOverworldClockTime())) {
            return;
        }
        cir.setReturnValue(BLOOD_WATER_COLOR);
    }
}
