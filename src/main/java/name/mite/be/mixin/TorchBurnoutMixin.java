/*
 * Routes block callbacks on every block to TorchBurnout, and each hook checks the block before
 * forwarding, so other blocks keep vanilla behaviour. Placing a burning block calls onPlace, and a
 * scheduled tick on that block calls burnOut. Rain-sensitive blocks are forced to random-tick, and
 * those random ticks go to randomTick. A soul torch used on a lantern goes to relight and ends the
 * interaction early.
 */
package name.mite.be.mixin;

import name.mite.be.block.TorchBurnout;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Hooks block placement, scheduled ticks and random ticks into
 * {@link TorchBurnout}: burning torches get scheduled to burn out,
 * rain-sensitive torches random-tick so rain can put them out, and a
 * soul torch used on a lantern relights it.
 */
@Mixin(BlockBehaviour.class)
public abstract class TorchBurnoutMixin {

    /**
     * Runs at HEAD, before the block's own onPlace logic, and ignores movedByPiston, so a block
     * moved by a piston is handled like a fresh placement.
     */
    @Inject(method = "onPlace", at = @At("HEAD"))
    private void mitebe2$scheduleBurnout(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston, CallbackInfo ci) {
        // The mixin targets BlockBehaviour, but at runtime this is a Block instance, hence the
        // cast through Object.
        if (TorchBurnout.isBurning((Block) (Object) this)) {
            TorchBurnout.onPlace(state, level, pos, oldState);
        }
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void mitebe2$burnOut(BlockState state, ServerLevel level, BlockPos pos, RandomSource random, CallbackInfo ci) {
        if (TorchBurnout.isBurning((Block) (Object) this)) {
            TorchBurnout.burnOut(state, level, pos);
        }
    }

    // Rain-sensitive torches get the random tick.
    @Inject(method = "isRandomlyTicking", at = @At("RETURN"), cancellable = true)
    private void mitebe2$torchesTickInRain(BlockState state, CallbackInfoReturnable<Boolean> cir) {
        // Injected at RETURN so the vanilla answer is computed first; it is only ever raised to
        // true, never lowered, so blocks that already tick randomly are unaffected.
        if (TorchBurnout.isRainSensitive((Block) (Object) this)) cir.setReturnValue(true);
    }

    @Inject(method = "randomTick", at = @At("HEAD"))
    private void mitebe2$rainExtinguish(BlockState state, ServerLevel level, BlockPos pos, RandomSource random, CallbackInfo ci) {
        if (TorchBurnout.isRainSensitive((Block) (Object) this)) {
            TorchBurnout.randomTick(state, level, pos);
        }
    }

    /**
     * Using a soul torch on a lantern relights it for 36000 seconds.
     */
    @Inject(method = "useItemOn", at = @At("HEAD"), cancellable = true)
    private void mitebe2$soulTorchLantern(ItemStack itemStack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult, CallbackInfoReturnable<InteractionResult> cir) {
        // Identity comparison works because block and item instances are registry singletons; only
        // the plain lantern matches, and any other block or item falls through to vanilla
        // handling.
        if ((Object) this != Blocks.LANTERN || !itemStack.is(Items.SOUL_TORCH)) return;
        TorchBurnout.relight(level, pos, state, TorchBurnout.SOUL_LIT_LANTERN_TICKS);
        // Setting a return value cancels the rest of the vanilla useItemOn, so the lantern's
        // normal use handling is skipped.
        cir.setReturnValue(InteractionResult.SUCCESS);
    }
}
