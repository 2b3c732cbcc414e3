/*
 * Rejects every Mob entity that would be added to a level for which UnknownDimension.isUnknown
 * holds, covering both fresh spawns and entities added with an existing UUID.
 */
package name.mite.be.mixin;

import name.mite.be.dimension.UnknownDimension;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Blocks mob entities from being added to a level in The Unknown.
 */
@Mixin(ServerLevel.class)
public abstract class UnknownNoMobSpawnMixin {

    @Inject(method = {"addFreshEntity(Lnet/minecraft/world/entity/Entity;)Z",
                      "addWithUUID(Lnet/minecraft/world/entity/Entity;)Z"},
            at = @At("HEAD"), cancellable = true)
    private void mitebe2$blockMobsInUnknown(Entity entity, CallbackInfoReturnable<Boolean> cir) {
        // Entities that are not Mob instances, such as item entities, pass through; returning
        // false at HEAD skips the vanilla add, so the mob never enters the level.
        if (entity instanceof Mob && UnknownDimension.isUnknown((ServerLevel) (Object) this)) {
            cir.setReturnValue(false);
        }
    }
}
