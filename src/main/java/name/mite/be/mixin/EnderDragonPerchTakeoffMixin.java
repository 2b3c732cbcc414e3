package name.mite.be.mixin;

import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.enderdragon.phases.EnderDragonPhase;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The dragon takes off again once it has lost more than 25% of its max
 * health while perched.
 */
@Mixin(EnderDragon.class)
public abstract class EnderDragonPerchTakeoffMixin {
    @Unique
    private static final float MITEBE2_TAKEOFF_DAMAGE_FRACTION = 0.25F;

    /**
     * -1 means no reading yet, so the first tick only records health.
     */
    @Unique
    private float mitebe2$lastHealth = -1.0F;
    @Unique
    private float mitebe2$perchDamage;

    @Inject(method = "aiStep", at = @At("TAIL"))
    private void mitebe2$takeOffAfterPerchDamage(CallbackInfo ci) {
        EnderDragon dragon = (EnderDragon) (Object) this;
        if (dragon.level().isClientSide()) {
            return;
        }
        float health = dragon.getHealth();
        boolean sitting = dragon.getPhaseManager().getCurrentPhase().isSitting();
        // Health lost is only tallied while perched and alive; leaving the
        // perch, dying, or having no previous health reading resets it.
        if (!sitting || dragon.isDeadOrDying() || mitebe2$lastHealth < 0.0F) {
            mitebe2$perchDamage = 0.0F;
        } else if (health < mitebe2$lastHealth) {
            // Loss adds up across hits, and healing never lowers the tally. Takeoff needs strictly
            // more than a quarter of max health: with 200 max, 50 lost is not enough and 51 is.
            mitebe2$perchDamage += mitebe2$lastHealth - health;
            if (mitebe2$perchDamage > MITEBE2_TAKEOFF_DAMAGE_FRACTION * dragon.getMaxHealth()) {
                mitebe2$perchDamage = 0.0F;
                dragon.getPhaseManager().setPhase(EnderDragonPhase.TAKEOFF);
            }
        }
        // Stored every tick, even after a reset, so each difference covers a single tick.
        mitebe2$lastHealth = health;
    }
}
