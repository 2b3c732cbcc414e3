/*
 * A spent wall torch that relights into a supplied lit wall torch when an igniter is used on it.
 * It carries over the wall it faces, and other items get the normal wall torch handling.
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
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** Spent wall torch; keeps its facing. Relit by any igniter. */
public class UnlitWallTorchBlock extends WallTorchBlock {
    /**
     * Decoding always rebuilds with the plain wall torch as the lit form, whatever supplier the
     * registered instance was given.
     */
    public static final MapCodec<UnlitWallTorchBlock> CODEC = simpleCodec(properties ->
            new UnlitWallTorchBlock(() -> Blocks.WALL_TORCH, properties));

    /**
     * The supplier is read only at relight time.
     */
    private final Supplier<Block> litBlock;

    public UnlitWallTorchBlock(Supplier<Block> litBlock, BlockBehaviour.Properties properties) {
        // Smoke goes to the parent as its flame particle, but the empty animateTick means nothing
        // is shown.
        super(ParticleTypes.SMOKE, properties);
        this.litBlock = litBlock;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public MapCodec<WallTorchBlock> codec() {
        // CODEC is typed to this subclass, but the override must return MapCodec<WallTorchBlock>.
        // Java generics are invariant, so the cast passes through the raw type and the unchecked
        // warning is suppressed above.
        return (MapCodec<WallTorchBlock>) (MapCodec) CODEC;
    }

    /** A spent wall torch shows no flame or smoke particles. */
    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // deliberately empty
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                          Player player, InteractionHand hand, BlockHitResult hit) {
        // Non-igniters fall through to vanilla wall torch handling.
        if (!TorchBurnout.isIgniter(stack)) {
            return super.useItemOn(stack, state, level, pos, player, hand, hit);
        }
        // FACING here is the property inherited from WallTorchBlock, so copying it keeps the lit
        // torch on the same wall. The default state would reset the facing. Passing -1 means
        // relight schedules no tick itself.
        TorchBurnout.relight(level, pos,
                litBlock.get().defaultBlockState().setValue(WallTorchBlock.FACING, state.getValue(UnlitWallTorchBlock.FACING)),
                -1);
        return InteractionResult.SUCCESS;
    }
}
