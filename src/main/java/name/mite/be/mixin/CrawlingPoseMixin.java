package name.mite.be.mixin;

import name.mite.be.event.Crawling;

import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Forces the crawling (SWIMMING) pose while {@link Crawling} requires it. */
@Mixin(Player.class)
public abstract class CrawlingPoseMixin {

    /**
     * HEAD-inject {@code updatePlayerPose()}: when crawling is forced, the pose is set to
     * SWIMMING and vanilla's own pose update is skipped.
     */
    @Inject(method = "updatePlayerPose()V", at = @At("HEAD"), cancellable = true)
    private void mitebe2$forceCrawlPose(CallbackInfo ci) {
        // Cancelling the vanilla update keeps it from replacing SWIMMING with another pose in the
        // same call.
        Player self = (Player) (Object) this;
        if (Crawling.shouldForceCrawl(self)) {
            // SWIMMING is the pose vanilla uses for crawling.
            self.setPose(Pose.SWIMMING);
            ci.cancel();
        }
    }
}
