/*
 * The hooks run for every block but act only when the state is a wither rose. schedule is called
 * after the vanilla onPlace has finished, and tick runs before the vanilla scheduled-tick body.
 */
package name.mite.be.mixin;

import name.mite.be.event.WitherRoseSpawning;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Passes wither rose placement and scheduled ticks on to
 * {@link WitherRoseSpawning}.
 */
@Mixin(BlockBehaviour.class)
public abstract class WitherRoseSpawnerMixin {
    @Inject(method = "onPlace", at = @At("TAIL"))
    private void mitebe2$startWitherRose(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston, CallbackInfo ci) {
        if (state.is(Blocks.WITHER_ROSE)) {
            WitherRoseSpawning.schedule(level, pos, (Block) (Object) this);
        }
    }

    /**
     * HEAD injection without cancelling, so the vanilla tick still runs after
     * WitherRoseSpawning.tick; here the level is a ServerLevel, while onPlace may receive any
     * Level.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void mitebe2$tickWitherRose(BlockState state, ServerLevel level, BlockPos pos, RandomSource random, CallbackInfo ci) {
        if (state.is(Blocks.WITHER_ROSE)) {
            WitherRoseSpawning.tick(level, pos, (Block) (Object) this, random);
        }
    }
}
