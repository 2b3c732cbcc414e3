/*
 * Redirects every TextureManager.getTexture call inside WeatherEffectRenderer.render. When vanilla
 * asks for the rain texture, this mod's poison-rain or blood-rain texture is returned instead if
 * that event applies to the client's current overworld. Any other identifier passes through
 * unchanged. The state is read again on every call, so the texture switches as soon as an event
 * begins or ends.
 */
package name.mite.be.client.mixin;

import name.mite.be.event.BloodMoonMobs;
import name.mite.be.event.WeatherEvents;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.WeatherEffectRenderer;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Swaps the rain texture during poison rain or a blood moon.
 */
@Mixin(WeatherEffectRenderer.class)
public abstract class BloodMoonRainTextureMixin {
    /**
     * This must equal vanilla's rain identifier exactly. The equals checks below use it to tell
     * rain lookups apart from the other texture lookups in render.
     */
    private static final Identifier RAIN_LOCATION = Identifier.withDefaultNamespace("textures/environment/rain.png");
    private static final Identifier BLOOD_RAIN_LOCATION = Identifier.fromNamespaceAndPath("mite-be-2", "textures/environment/blood_rain.png");
    private static final Identifier POISON_RAIN_LOCATION = Identifier.fromNamespaceAndPath("mite-be-2", "textures/environment/poison_rain.png");

    @Redirect(
            method = "render",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/renderer/texture/TextureManager;getTexture(Lnet/minecraft/resources/Identifier;)Lnet/minecraft/client/renderer/texture/AbstractTexture;"
            )
    )
    private AbstractTexture mitebe2$swapRainTexture(TextureManager textureManager, Identifier location) {
        // Poison is checked before the blood moon, so poison rain wins when both hold.
        if (RAIN_LOCATION.equals(location) && isClientInPoisonRain()) {
            return textureManager.getTexture(POISON_RAIN_LOCATION);
        }
        if (RAIN_LOCATION.equals(location) && isClientInBloodMoon()) {
            return textureManager.getTexture(BLOOD_RAIN_LOCATION);
        }
        return textureManager.getTexture(location);
    }

    /**
     * The client level is null when no world is loaded, and then this returns false.
     */
    private static boolean isClientInPoisonRain() {
        Level level = Minecraft.getInstance().level;
        return level != null && level.dimension() == Level.OVERWORLD && WeatherEvents.activePoisonRain();
    }

    /**
     * Returns false with no loaded world or outside the overworld. Otherwise it defers to the
     * overworld clock time.
     */
    private static boolean isClientInBloodMoon() {
        Level level = Minecraft.getInstance().level;
        if (level == null || level.dimension() != Level.OVERWORLD) {
            return false;
        }
        return BloodMoonMobs.isBloodMoon(level.getOverworldClockTime());
    }
}
