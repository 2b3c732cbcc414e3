/*
 * Relights a cold lantern when a torch-type igniter is used on it. It builds a lit vanilla lantern
 * in the same pose and hands the burn time to TorchBurnout.relight. Any other item gets the normal
 * lantern handling.
 */
package name.mite.be.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** Cold lantern; any igniter lights it back, a soul torch makes it burn much longer. */
public class UnlitLanternBlock extends LanternBlock {
    /**
     * Rebuilds the block from its properties alone. It is typed to LanternBlock so that codec()
     * can override the parent's signature.
     */
    public static final MapCodec<LanternBlock> CODEC = simpleCodec(UnlitLanternBlock::new);

    public UnlitLanternBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public MapCodec<LanternBlock> codec() {
        return CODEC;
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                          Player player, InteractionHand hand, BlockHitResult hit) {
        if (!TorchBurnout.isIgniter(stack)) {
            return super.useItemOn(stack, state, level, pos, player, hand, hit);
        }

        // Copying HANGING and WATERLOGGED keeps a ceiling-hung or submerged lantern in the same
        // pose once lit. The default state would reset both.
        BlockState lit = Blocks.LANTERN.defaultBlockState()
                .setValue(LanternBlock.HANGING, state.getValue(LanternBlock.HANGING))
                .setValue(LanternBlock.WATERLOGGED, state.getValue(LanternBlock.WATERLOGGED));
        // A soul torch makes the lantern burn far longer.
        int ticks = stack.is(Items.SOUL_TORCH) ? TorchBurnout.SOUL_LIT_LANTERN_TICKS : -1;

        // A soul torch passes 720,000 ticks, which relight schedules after clearing older ticks at
        // this spot. Any other igniter passes -1, for which relight only sets the block and plays
        // the sound.
        TorchBurnout.relight(level, pos, lit, ticks);
        return InteractionResult.SUCCESS;
    }
}
