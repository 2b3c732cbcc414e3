/*
 * A spent standing torch that goes back to a lit block when an igniter is used on it. The lit form
 * comes from a supplier given at construction, so whoever builds the block chooses what it
 * relights into. Other items get the normal torch handling.
 */
package name.mite.be.block;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** Spent torch. Can be relit by any igniter (which restarts its burn clock). */
public class UnlitTorchBlock extends TorchBlock {
    /**
     * Decoding always rebuilds with the plain torch as the lit form, whatever supplier the
     * registered instance was given.
     */
    public static final MapCodec<UnlitTorchBlock> CODEC = simpleCodec(properties ->
            new UnlitTorchBlock(() -> Blocks.TORCH, properties));

    /**
     * The supplier is read only when relighting, not when this block is constructed.
     */
    private final Supplier<Block> litBlock;

    public UnlitTorchBlock(Supplier<Block> litBlock, BlockBehaviour.Properties properties) {
        // Smoke is passed to the parent as its flame particle, but animateTick is empty, so none
        // is ever shown.
        super(ParticleTypes.SMOKE, properties);
        this.litBlock = litBlock;
    }

    @Override
    public MapCodec<? extends TorchBlock> codec() {
        return CODEC;
    }

    /** A spent torch shows no flame or smoke particles. */
    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // deliberately empty
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                          Player player, InteractionHand hand, BlockHitResult hit) {
        // Any non-igniter item, such as an empty hand, keeps vanilla torch behaviour.
        if (!TorchBurnout.isIgniter(stack)) {
            return super.useItemOn(stack, state, level, pos, player, hand, hit);
        }
        // Passing -1 leaves timing to the lit block. Relight sets its default state and schedules
        // no tick itself.
        TorchBurnout.relight(level, pos, litBlock.get().defaultBlockState(), -1);
        return InteractionResult.SUCCESS;
    }
}
