/*
 * After vanilla fills a humanoid render state, copies the elytra stack that EquippedElytra.get
 * returns for a player onto that state, for later render layers to read; other humanoids are
 * skipped.
 */
package name.mite.be.client.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import name.mite.be.client.render.ElytraSlotRenderState;
import name.mite.be.elytra.EquippedElytra;

import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Gives a player's humanoid render state the elytra in their elytra slot. */
@Mixin(HumanoidMobRenderer.class)
public abstract class HumanoidMobRendererSlotElytraMixin {

    /**
     * The handler is static because its target is, and it runs at TAIL so vanilla's extraction has
     * finished; the cast requires HumanoidRenderState to implement ElytraSlotRenderState.
     */
    @Inject(method = "extractHumanoidRenderState", at = @At("TAIL"))
    private static void mitebe2$slotElytra(CallbackInfo ci, @Local(argsOnly = true) LivingEntity entity,
            @Local(argsOnly = true) HumanoidRenderState state) {
        if (entity instanceof Player player) {
            ((ElytraSlotRenderState) state).mitebe2$setSlotElytra(EquippedElytra.get(player));
        }
    }
}
