/*
 * Hooks the head of the advancement manager's apply. The entry is removed from the prepared map
 * before the manager processes it, so that advancement is never registered.
 */
package name.mite.be.mixin;

import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.Identifier;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Drops the blood_moon:adventure/blood_moon_rise advancement from the loaded
 * advancement data before it is applied.
 */
@Mixin(ServerAdvancementManager.class)
public abstract class BloodMoonRiseAdvancementMixin {
    private static final Identifier BLOOD_MOON_RISE = Identifier.fromNamespaceAndPath("blood_moon", "adventure/blood_moon_rise");

    @Inject(method = "apply", at = @At("HEAD"))
    private void mitebe2$removeBloodMoonRise(Map<Identifier, Advancement> preparations,
                                            ResourceManager manager,
                                            ProfilerFiller profiler,
                                            CallbackInfo ci) {
        // Removing a key that is not in the map does nothing, so worlds without that data load as
        // usual.
        preparations.remove(BLOOD_MOON_RISE);
    }
}
