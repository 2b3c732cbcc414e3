package name.mite.be.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

/**
 * Shared burnout logic for torches, copper torches and lanterns. Lit blocks burn out after a
 * scheduled delay or when rained on, turning into their unlit counterparts, which can be lit again.
 */
public final class TorchBurnout {
    /**
     * 20 game ticks per second, so 18,000 ticks is 15 minutes.
     */
    public static final int TORCH_TICKS = 18_000;   // 15 min per fire torch

    public static final int COPPER_TORCH_TICKS = 36_000; // 30 min per copper torch

    /**
     * 144,000 ticks is 2 hours. Only plain lanterns burn out; a soul lantern falls through
     * burnTicks to -1.
     */
    public static final int LANTERN_TICKS = 144_000; // 2h
    /**
     * Five times LANTERN_TICKS. It is applied only through relight, so the first lighting of a
     * lantern always uses LANTERN_TICKS.
     */
    public static final int SOUL_LIT_LANTERN_TICKS = 720_000; // 10h — lantern lit with a soul torch
    /**
     * Replaces the normal delay in onPlace, so a torch placed in rain goes out after 2 seconds.
     */
    public static final int RAIN_EXTINGUISH_TICKS = 40; // 2s before rain snuffs a freshly placed torch

    private TorchBurnout() {}

    /** Burn-out delay this block holds while lit, or -1 if it never burns out. */
    public static int burnTicks(Block block) {
        // Lit and wall variants share one delay. Any block not listed returns -1.
        if (block == Blocks.TORCH || block == Blocks.WALL_TORCH) return TORCH_TICKS;
        if (block == Blocks.COPPER_TORCH || block == Blocks.COPPER_WALL_TORCH) return COPPER_TORCH_TICKS;
        if (block == Blocks.LANTERN) return LANTERN_TICKS;
        return -1;
    }

    public static boolean isBurning(Block block) {
        return burnTicks(block) > 0;
    }

    /**
     * Fire torches and copper torches go out quickly when placed in the rain. Lanterns are not
     * rain-sensitive.
     */
    public static boolean isRainSensitive(Block block) {
        return block == Blocks.TORCH || block == Blocks.WALL_TORCH
                || block == Blocks.COPPER_TORCH || block == Blocks.COPPER_WALL_TORCH;
    }

    /** Invoked from a lit torch/lantern's randomTick hook. Burns it out when rained on. */
    public static void randomTick(BlockState state, ServerLevel level, BlockPos pos) {
        // Rain only. The burn-out delay itself arrives as a scheduled tick, not a random tick.
        if (level.isRainingAt(pos)) {
            burnOut(state, level, pos);
        }
    }

    /** Items whose fire can relight spent lights: fire torch, copper torch and soul torch. */
    public static boolean isIgniter(ItemStack stack) {
        return stack.is(Items.TORCH)
                || stack.is(Items.COPPER_TORCH)
                || stack.is(Items.SOUL_TORCH);
    }

    /**
     * Schedules burnout when a torch/lantern is freshly lit. Only acts when the block actually
     * changes, not on state updates of the same block.
     */
    public static void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState) {
        // Returns early when the block stays the same (e.g. a lantern being waterlogged), so a
        // property change never restarts the clock.
        if (level.isClientSide() || oldState.is(state.getBlock())) return;
        boolean rained = isRainSensitive(state.getBlock()) && level.isRainingAt(pos);
        // The delay is burnTicks of the placed block. Only blocks with a positive burnTicks get a
        // real delay.
        level.scheduleTick(pos, state.getBlock(),
                rained ? RAIN_EXTINGUISH_TICKS : burnTicks(state.getBlock()));
    }

    /** Swap the lit block for its spent counterpart. */
    public static void burnOut(BlockState state, ServerLevel level, BlockPos pos) {
        // Stays null for any block without an unlit counterpart, and then nothing is changed.
        BlockState unlit = null;
        if (state.is(Blocks.TORCH)) {
            unlit = ModBlocks.UNLIT_TORCH.defaultBlockState();
        } else if (state.is(Blocks.WALL_TORCH)) {
            // FACING is carried over so the spent torch stays on the same wall.
            unlit = ModBlocks.UNLIT_WALL_TORCH.defaultBlockState()
                    .setValue(WallTorchBlock.FACING, state.getValue(WallTorchBlock.FACING));
        } else if (state.is(Blocks.COPPER_TORCH)) {
            unlit = ModBlocks.UNLIT_COPPER_TORCH.defaultBlockState();
        } else if (state.is(Blocks.COPPER_WALL_TORCH)) {
            unlit = ModBlocks.UNLIT_COPPER_WALL_TORCH.defaultBlockState()
                    .setValue(WallTorchBlock.FACING, state.getValue(WallTorchBlock.FACING));
        } else if (state.is(Blocks.LANTERN)) {
            // HANGING and WATERLOGGED are carried over so the lantern keeps its position and any
            // water it holds.
            unlit = ModBlocks.UNLIT_LANTERN.defaultBlockState()
                    .setValue(LanternBlock.HANGING, state.getValue(LanternBlock.HANGING))
                    .setValue(LanternBlock.WATERLOGGED, state.getValue(LanternBlock.WATERLOGGED));
        }
        if (unlit != null) {
            level.setBlock(pos, unlit, Block.UPDATE_ALL);
        }
    }

    /**
     * Light a spent block again and restart its clock. Pass {@code customTicks} to override
     * the default (e.g. soul lantern), or -1 to use the lit block's standard burnTicks.
     */
    public static void relight(Level level, BlockPos pos, BlockState litState, int customTicks) {
        // The block is swapped only on the server; clients receive the change through the block
        // update.
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.setBlock(pos, litState, Block.UPDATE_ALL);
            // With customTicks <= 0, no tick is scheduled here.
            if (customTicks > 0) {
                reschedule(serverLevel, pos, litState.getBlock(), customTicks);
            }
        }
        // With a null player, the server sends the sound to every nearby player, including the one
        // using the item.
        level.playSound(null, pos, SoundEvents.FIRECHARGE_USE, SoundSource.BLOCKS, 0.4f, 1.4f);
    }

    public static void reschedule(ServerLevel level, BlockPos pos, Block block, int ticks) {
        // Drops the ticks already queued at this position, e.g. the standard delay from placement,
        // so only the new delay remains.
        level.getBlockTicks().clearArea(new BoundingBox(pos));
        level.scheduleTick(pos, block, ticks);
    }
}
