package name.mite.be.mixin;

import name.mite.be.entity.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.ServerLevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets Alex's Mobs centipedes spawn in the underworld: there the spawn check becomes "cannot see
 * the sky" combined with the generic monster spawn rules. Spawner spawns and other dimensions keep
 * the original check. {@code @Pseudo} and {@code require = 0} keep loading working without
 * Alex's Mobs.
 */
@Pseudo
@Mixin(targets = "com.github.alexthe666.alexsmobs.entity.EntityCentipedeHead")
public abstract class CentipedeUnderworldSpawnMixin {
    /**
     * remap = false because the target is a mod method, not a Minecraft one. require = 0 lets the
     * mixin apply with no match. Setting a return value at HEAD skips the mod's own check.
     */
    @Inject(method = "canCentipedeSpawn", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private static void mitebe2$allowInUnderworld(EntityType type, ServerLevelAccessor level,
            EntitySpawnReason reason, BlockPos pos, RandomSource random, CallbackInfoReturnable<Boolean> cir) {
        // For spawner spawns or outside the underworld, no return value is set, so the original
        // check decides.
        if (reason != EntitySpawnReason.SPAWNER && ModEntities.isUnderworld(level)) {
            cir.setReturnValue(!level.canSeeSky(pos)
                && Monster.checkMonsterSpawnRules(type, level, reason, pos, random));
        }
    }
}
