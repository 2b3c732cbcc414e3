/*
 * Vetoes target assignments that VerticalAggroLimit.isOutOfReach rejects, applying the same check
 * to setTarget in Mob and in each of the three listed subclasses.
 */
package name.mite.be.mixin;

import name.mite.be.event.VerticalAggroLimit;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.zombie.ZombifiedPiglin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mobs ignore targets that are vertically out of reach.
 */
@Mixin({Mob.class, EnderMan.class, ZombifiedPiglin.class, Creeper.class})
public abstract class VerticalAggroLimitMixin {

    /**
     * Cancelling setTarget keeps the previous target.
     */
    @Inject(method = "setTarget", at = @At("HEAD"), cancellable = true)
    private void mitebe2$ignoreFarVerticalTargets(LivingEntity target, CallbackInfo ci) {
        // A null target means clearing the target and always passes, so mobs can still drop aggro;
        // only a non-null target is tested.
        if (target != null && VerticalAggroLimit.isOutOfReach((Mob) (Object) this, target)) {
            ci.cancel();
        }
    }
}
