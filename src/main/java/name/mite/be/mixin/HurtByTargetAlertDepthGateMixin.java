package name.mite.be.mixin;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * A mob hurt by a player at or below Y 55 does not alert nearby mobs
 * through HurtByTargetGoal's group alert.
 */
@Mixin(HurtByTargetGoal.class)
public abstract class HurtByTargetAlertDepthGateMixin {
    @Inject(method = "alertOther", at = @At("HEAD"), cancellable = true)
    private void mitebe2$noGroupAlertUnderY55(Mob other, LivingEntity hurtByMob, CallbackInfo ci) {
        // Only player attackers count, at Y 55 inclusive, measured at the player and not at the
        // hurt mob. The hurt mob still targets the player; only the nearby mobs are not alerted.
        if (hurtByMob instanceof Player player && player.getY() <= 55.0) {
            ci.cancel();
        }
    }

}
