package name.mite.be.mixin;

import name.mite.be.event.BloodMoonAggro;
import name.mite.be.event.BloodMoonAggroConfig;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * While blood moon aggro is enabled, non-exempt overworld monsters get line
 * of sight to any player above y 55 within the current aggro radius, whatever
 * is in the way.
 *
 * Injected at RETURN, so it only ever turns vanilla's negative answer into a
 * positive one.
 */
@Mixin(Sensing.class)
public abstract class BloodMoonAggroSensingMixin {

    /**
     * Gives access to the mob that owns this Sensing.
     */
    @Shadow
    private Mob mob;

    @Inject(method = "hasLineOfSight", at = @At("RETURN"), cancellable = true)
    private void mitebe2$bloodMoonSeesEverything(Entity target, CallbackInfoReturnable<Boolean> cir) {
        // Boolean.TRUE.equals also treats a null result as not seen.
        if (Boolean.TRUE.equals(cir.getReturnValue())) {
            return; // vanilla already sees it fine
        }
        if (!BloodMoonAggroConfig.isEnabled()) {
            return;
        }
        if (mob.level().dimension() != Level.OVERWORLD) {
            return;
        }
        if (mob.getType().getCategory() != MobCategory.MONSTER) {
            return;
        }
        if (BloodMoonAggro.isExempt(mob)) {
            return;
        }
        if (!(target instanceof Player)) {
            return;
        }
        // Players at or below the cutoff are never forced visible.
        if (target.getY() <= BloodMoonAggro.Y_CUTOFF) {
            return;
        }
        // The radius depends on the overworld clock.
        double radiusBlocks = BloodMoonAggro.currentRadiusBlocks(mob.level().getOverworldClockTime());
        // Compares squared distances. For example, a radius of 48 gives a limit of 2304.
        if (mob.distanceToSqr(target) > radiusBlocks * radiusBlocks) {
            return;
        }
        cir.setReturnValue(true);
    }
}
