// Stand-in for Minecraft, written from this mod's calls: the server side of a player's hands on blocks. START begins
// mining (or breaks at once when one tick's progress is a whole block, or in creative), each tick counts the game
// time, STOP breaks the block once the time mined gives enough progress, ABORT lets go.
package net.minecraft.server.level;

import net.minecraft.world.item.context.UseOnContext;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerPlayerGameMode {
    protected ServerLevel level;
    protected final ServerPlayer player;
    private boolean isDestroyingBlock;
    private int destroyProgressStart;
    private BlockPos destroyPos = new BlockPos(0, 0, 0);
    private int gameTicks;
    private GameType gameModeForPlayer = GameType.SURVIVAL;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
        this.level = (ServerLevel) player.level();
    }

    public void setLevel(ServerLevel level) {
        this.level = level;
    }

    public GameType getGameModeForPlayer() {
        return gameModeForPlayer;
    }

    public boolean changeGameModeForPlayer(GameType gameMode) {
        boolean changed = gameModeForPlayer != gameMode;
        gameModeForPlayer = gameMode;
        return changed;
    }

    /** The client's use-item packet: Fabric's UseItemCallback, then the held stack is used; a spectator uses nothing. */
    public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        if (gameModeForPlayer == GameType.SPECTATOR) {
            return InteractionResult.PASS;
        }
        // Item cooldowns are not checked here, unlike Minecraft, which passes while the stack is
        // cooling down.
        InteractionResult callback = UseItemCallback.EVENT.invoker().interact(player, level, hand);
        return callback != InteractionResult.PASS ? callback : stack.use(level, player, hand);
    }

    public void tick() {
        gameTicks++;
        if (isDestroyingBlock && level.getBlockState(destroyPos).isAir()) {
            isDestroyingBlock = false;
        }
    }

    /** The progress on the block being mined, as the crack the player sees: one tick's share times the ticks mined. */
    public float getDestroyProgress() {
        if (!isDestroyingBlock) {
            return 0.0F;
        }
        BlockState state = level.getBlockState(destroyPos);
        return state.getDestroyProgress(player, level, destroyPos) * (gameTicks - destroyProgressStart + 1);
    }

    public boolean isDestroyingBlock() {
        return isDestroyingBlock;
    }

    public void handleBlockBreakAction(BlockPos pos, ServerboundPlayerActionPacket.Action action, Direction direction, int maxY, int sequence) {
        if (!player.canInteractWithBlock(pos, 1.0) || pos.getY() > maxY) {
            return;
        }
        switch (action) {
            case START_DESTROY_BLOCK -> {
                if (gameModeForPlayer == GameType.CREATIVE) {
                    destroyBlock(pos);
                    return;
                }
                destroyProgressStart = gameTicks;
                BlockState state = level.getBlockState(pos);
                float progress = state.isAir() ? 1.0F : state.getDestroyProgress(player, level, pos);
                if (!state.isAir() && progress >= 1.0F) {
                    destroyBlock(pos);
                } else {
                    isDestroyingBlock = true;
                    destroyPos = pos.immutable();
                }
            }
            case STOP_DESTROY_BLOCK -> {
                if (isDestroyingBlock && pos.equals(destroyPos)) {
                    BlockState state = level.getBlockState(pos);
                    int ticks = gameTicks - destroyProgressStart;
                    if (!state.isAir() && state.getDestroyProgress(player, level, pos) * (ticks + 1) >= 0.7F) {
                        isDestroyingBlock = false;
                        destroyBlock(pos);
                    }
                }
            }
            case ABORT_DESTROY_BLOCK -> isDestroyingBlock = false;
        }
    }

    /**
     * Breaks the block as the player: Fabric's BEFORE listeners may keep it; else it is removed, the held tool wears,
     * the right tool gets the drops (none in creative), and AFTER fires.
     */
    public boolean destroyBlock(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        BlockEntity blockEntity = level.getBlockEntity(pos);
        // There is no check for adventure or spectator mode or for whether the held item may break
        // the block, unlike Minecraft, which refuses those.
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(level, player, pos, state, blockEntity)) {
            return false;
        }
        Block block = state.getBlock();
        boolean removed = level.removeBlock(pos, false);
        if (removed) {
            block.destroy(level, pos, state);
        }
        if (gameModeForPlayer != GameType.CREATIVE) {
            ItemStack tool = player.getMainHandItem();
            ItemStack toolUsed = tool.copy();
            boolean correctTool = player.hasCorrectToolForDrops(state);
            tool.mineBlock(level, state, pos, player);
            if (removed && correctTool) {
                block.playerDestroy(level, player, pos, state, blockEntity, toolUsed);
            }
        }
        if (removed) {
            PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(level, player, pos, state, blockEntity);
        }
        return true;
    }

    /**
     * The player uses the held stack on a block (the use button on a block): the block acts on the item first; when
     * the item does nothing to it, the block is used as with the empty main hand. A sneaking player with something in hand
     * uses only the item. A spectator uses nothing.
     */
    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        if (gameModeForPlayer == GameType.SPECTATOR) {
            return InteractionResult.PASS;
        }
        InteractionResult used = UseBlockCallback.EVENT.invoker().interact(player, level, hand, hit);
        if (used != InteractionResult.PASS) {
            return used;
        }
        // Sneaking with something in either hand skips the block and uses the item on it.
        boolean skipBlock = player.isSecondaryUseActive()
                && (!player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty());
        BlockState state = level.getBlockState(hit.getBlockPos());
        InteractionResult result = skipBlock ? InteractionResult.PASS : state.useItemOn(stack, level, player, hand, hit);
        if (result.consumesAction()) {
            return result;
        }
        if (result == InteractionResult.TRY_WITH_EMPTY_HAND && hand == InteractionHand.MAIN_HAND) {
            result = state.useWithoutItem(level, player, hit);
        }
        if (!result.consumesAction() && !stack.isEmpty()) {
            result = stack.useOn(new UseOnContext(player, hand, hit));
        }
        return result.consumesAction() ? result : InteractionResult.PASS;
    }
}
