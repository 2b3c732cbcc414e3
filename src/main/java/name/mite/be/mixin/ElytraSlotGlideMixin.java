/*
 * Lets players glide on an elytra held in EquippedElytra's extra slot. The canGlide result is
 * widened to allow this slot. For server players without a vanilla glider, the fall-flying update
 * is replaced with one that uses the widened canGlide and damages the slot elytra. The class
 * extends Entity so entity methods can be called directly on this.
 */
package name.mite.be.mixin;

import name.mite.be.elytra.EquippedElytra;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class ElytraSlotGlideMixin extends Entity {

    /**
     * Read, never written, by the replacement update.
     */
    @Shadow protected int fallFlyTicks;

    @Shadow protected abstract boolean canGlide();

    /**
     * Exists only so the class compiles as a subclass of Entity.
     */
    protected ElytraSlotGlideMixin(EntityType<?> type, Level level) {
        super(type, level);
    }

    @Inject(method = "canGlide", at = @At("RETURN"), cancellable = true)
    private void mitebe2$glideWithElytraSlot(CallbackInfoReturnable<Boolean> cir) {
        // A true vanilla result is kept as is; this only turns false into true.
        if (Boolean.TRUE.equals(cir.getReturnValue())) return;
        LivingEntity self = (LivingEntity) (Object) this;
        if (!(self instanceof Player player)) return;
        // Standing on the ground, riding or levitating blocks slot gliding, even when the slot
        // elytra would allow it.
        if (self.onGround() || self.isPassenger() || self.hasEffect(MobEffects.LEVITATION)) return;
        if (EquippedElytra.canGlideWithSlot(player)) {
            cir.setReturnValue(true);
        }
    }

    /**
     * For a server player without a vanilla glider, replaces vanilla's fall-flying update:
     * stops gliding when gliding is no longer possible, and otherwise damages the slot elytra
     * every 20 ticks and emits the glide game event every 10 ticks.
     */
    @Inject(method = "updateFallFlying", at = @At("HEAD"), cancellable = true)
    private void mitebe2$updateSlotElytraFlight(CallbackInfo ci) {
        // Client-side entities and non-players fall through to vanilla's update.
        if (!((Object) this instanceof ServerPlayer player)) return;
        if (EquippedElytra.hasVanillaGlider(player)) return;

        // Runs before the cancel so this step still happens even though vanilla's update is
        // skipped.
        this.checkFallDistanceAccumulation();
        ci.cancel();
        // Calls the hooked canGlide, so a slot elytra keeps the player gliding.
        if (!this.canGlide()) {
            this.setSharedFlag(7, false);
            return;
        }
        // Example: a value of 10 emits only the game event, while 20 also deals one point of
        // damage, because 20 divided by 10 is even.
        int flightTicks = this.fallFlyTicks + 1;
        if (flightTicks % 10 == 0) {
            if (flightTicks / 10 % 2 == 0) {
                EquippedElytra.damage(player, 1);
            }
            this.gameEvent(GameEvent.ELYTRA_GLIDE);
        }
    }
}
