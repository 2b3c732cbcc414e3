/*
 * Drops one crystal shard each time an end crystal is destroyed, before the vanilla destruction
 * handler runs.
 */
package name.mite.be.mixin;

import name.mite.be.item.ModItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EndCrystal.class)
public abstract class EndCrystalCrystalShardMixin {

    /**
     * HEAD without cancelling, so the drop happens for every damage source and vanilla handling
     * continues.
     */
    @Inject(method = "onDestroyedBy", at = @At("HEAD"))
    private void mitebe2$dropCrystalShard(ServerLevel level, DamageSource source, CallbackInfo ci) {
        EndCrystal self = (EndCrystal) (Object) this;
        // The shard spawns at the crystal's position in the given server level.
        self.spawnAtLocation(level, new ItemStack(ModItems.CRYSTAL_SHARD));
    }
}
