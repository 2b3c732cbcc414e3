package name.mite.be.mixin;

import name.mite.be.block.WorldSpawnAnchorBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.portal.TeleportTransition;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Using the Deep Underworld spawn-point portal depletes the world spawn anchor.
 *
 * The anchor is depleted only when {@code getPortalDestination} returns a destination
 * for a player.
 */
@Mixin(targets = "com.github.chongyu.deepunderworld.portal.protals.SpawnpointPortalBlock")
public abstract class DeepUnderworldSpawnPortalAnchorMixin {

    /**
     * Runs after the destination is computed, so only uses that actually yield a destination
     * deplete the anchor.
     */
    @Inject(
            method = "getPortalDestination",
            at = @At("RETURN")
    )
    private void mitebe2$depleteAnchor(
            ServerLevel currentLevel, Entity entity, BlockPos portalEntryPos,
            CallbackInfoReturnable<TeleportTransition> cir
    ) {
        // A null destination means no teleport. Non-player entities passing through never deplete
        // the anchor.
        if (cir.getReturnValue() != null && entity instanceof Player) {
            WorldSpawnAnchorBlock.depleteWorldSpawnAnchor(currentLevel.getServer());
        }
    }
}
