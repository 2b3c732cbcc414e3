/*
 * A block that becomes the world spawn when right-clicked in the overworld with a redstone block,
 * then counts down respawns. Its state lives in two overworld attachments: the remaining use count
 * and the world spawn saved before the first charge. `useItemOn` leads to `charge`, which saves
 * the old spawn, discharges any earlier charged anchor and points the world spawn at this block.
 * `initialize` must run once so that `onRespawn` calls `depleteWorldSpawnAnchor` after each
 * respawn without a personal respawn point. When the count reaches zero, or the anchor is found
 * broken, the saved spawn is put back.
 */
package name.mite.be.block;

import name.mite.be.attachment.ModAttachments;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.Nullable;

public class WorldSpawnAnchorBlock extends Block {
    public static final BooleanProperty CHARGED = BooleanProperty.create("charged");
    /**
     * The count starts at 4 and each counted respawn lowers it: 3, 2, 1, then 0 on the fourth,
     * which depletes the anchor.
     */
    private static final int USES_PER_CHARGE = 4;

    public WorldSpawnAnchorBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(CHARGED, false));
    }

    @Override
    protected InteractionResult useItemOn(
        ItemStack itemStack,
        BlockState state,
        Level level,
        BlockPos pos,
        Player player,
        InteractionHand hand,
        BlockHitResult hitResult
    ) {
        // Charging needs an uncharged anchor, a redstone block in hand, the overworld and the
        // server side. The client never matches, so its prediction falls through to empty-hand
        // handling.
        if (!state.getValue(CHARGED) && itemStack.is(Items.REDSTONE_BLOCK) && level.dimension() == Level.OVERWORLD && level instanceof ServerLevel serverLevel) {
            charge(player, serverLevel, pos);
            itemStack.consume(1, player);
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    public static void initialize() {
        // Without this registration, charged anchors never lose uses and the world spawn is never
        // restored.
        ServerPlayerEvents.AFTER_RESPAWN.register(WorldSpawnAnchorBlock::onRespawn);
    }

    private static void onRespawn(ServerPlayer oldPlayer, ServerPlayer newPlayer, boolean alive) {
        // Players with their own respawn point did not use the world spawn, so their respawns are
        // not counted.
        if (newPlayer.getRespawnConfig() != null) return;
        depleteWorldSpawnAnchor(newPlayer.level().getServer());
    }

    public static void depleteWorldSpawnAnchor(MinecraftServer server) {
        ServerLevel overworld = server.overworld();
        LevelData.RespawnData spawn = overworld.getRespawnData();
        // The world spawn may name a dimension the server cannot resolve; then nothing is counted.
        ServerLevel spawnLevel = server.getLevel(spawn.dimension());
        if (spawnLevel == null) return;

        BlockPos spawnPos = spawn.pos();
        BlockState spawnState = spawnLevel.getBlockState(spawnPos);
        if (!spawnState.is(ModBlocks.WORLD_SPAWN_ANCHOR) && overworld.getAttachedOrElse(ModAttachments.WORLD_SPAWN_ANCHOR_USES, 0) > 0) {
            // the charged anchor was broken: the world spawn goes back as when it runs out
            overworld.setAttached(ModAttachments.WORLD_SPAWN_ANCHOR_USES, 0);
            LevelData.RespawnData original = overworld.removeAttached(ModAttachments.ORIGINAL_WORLD_SPAWN);
            if (original != null) overworld.setRespawnData(original);
            return;
        }
        // A spawn that is an uncharged anchor or any other block uses no charge.
        if (!spawnState.is(ModBlocks.WORLD_SPAWN_ANCHOR) || !spawnState.getValue(CHARGED)) return;

        // A missing count is read as a full charge, so the first respawn after charging leaves 3.
        int remaining = overworld.getAttachedOrElse(ModAttachments.WORLD_SPAWN_ANCHOR_USES, USES_PER_CHARGE) - 1;
        if (remaining > 0) {
            overworld.setAttached(ModAttachments.WORLD_SPAWN_ANCHOR_USES, remaining);
            return;
        }

        // Zero marks no active charge, so the broken-anchor branch above will not fire on later
        // respawns.
        overworld.setAttached(ModAttachments.WORLD_SPAWN_ANCHOR_USES, 0);
        spawnLevel.setBlock(spawnPos, spawnState.setValue(CHARGED, false), Block.UPDATE_ALL);
        spawnLevel.playSound(
            null,
            spawnPos,
            SoundEvents.RESPAWN_ANCHOR_DEPLETE.value(),
            SoundSource.BLOCKS,
            1.0F,
            1.0F
        );
        // Removing the saved spawn also lets the next charge record the spawn in force at that
        // time.
        LevelData.RespawnData original = overworld.removeAttached(ModAttachments.ORIGINAL_WORLD_SPAWN);
        if (original != null) overworld.setRespawnData(original);
    }

    private static void charge(@Nullable Entity sourceEntity, ServerLevel level, BlockPos pos) {
        LevelData.RespawnData previous = level.getRespawnData();
        ServerLevel overworld = level.getServer().overworld();
        ServerLevel previousSpawnLevel = level.getServer().getLevel(previous.dimension());
        boolean previousIsAnchor = previousSpawnLevel != null
            && previousSpawnLevel.getBlockState(previous.pos()).is(ModBlocks.WORLD_SPAWN_ANCHOR);
        // The original is saved only once, and never when the current spawn is itself an anchor.
        // Moving the charge from anchor to anchor therefore keeps the first real spawn.
        if (!overworld.hasAttached(ModAttachments.ORIGINAL_WORLD_SPAWN) && !previousIsAnchor) {
            overworld.setAttached(ModAttachments.ORIGINAL_WORLD_SPAWN, previous);
        }

        ServerLevel previousLevel = level.getServer().getLevel(previous.dimension());
        if (previousLevel != null) {
            BlockPos previousPos = previous.pos();
            BlockState previousState = previousLevel.getBlockState(previousPos);
            // This keeps a single charged anchor as the spawn; the anchor being charged is left
            // alone.
            if (previousState.is(ModBlocks.WORLD_SPAWN_ANCHOR)
                && previousState.getValue(CHARGED)
                && (previousLevel != level || !previousPos.equals(pos))) {
                previousLevel.setBlock(
                    previousPos,
                    previousState.setValue(CHARGED, false),
                    Block.UPDATE_ALL
                );
            }
        }

        // The count resets to full even when it replaces a partly used anchor.
        overworld.setAttached(ModAttachments.WORLD_SPAWN_ANCHOR_USES, USES_PER_CHARGE);
        BlockState newState = level.getBlockState(pos).setValue(CHARGED, true);
        level.setBlock(pos, newState, Block.UPDATE_ALL);
        level.gameEvent(GameEvent.BLOCK_CHANGE, pos, GameEvent.Context.of(sourceEntity, newState));
        level.playSound(
            null,
            pos.getX() + 0.5,
            pos.getY() + 0.5,
            pos.getZ() + 0.5,
            SoundEvents.RESPAWN_ANCHOR_CHARGE,
            SoundSource.BLOCKS,
            1.0F,
            1.0F
        );
        // The world spawn is set to the anchor's own position, with yaw and pitch of zero.
        level.setRespawnData(LevelData.RespawnData.of(level.dimension(), pos, 0.0F, 0.0F));
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // These are client-side effects, shown only while charged.
        if (!state.getValue(CHARGED)) return;
        // There is a 1 in 100 chance per call of playing the ambient sound.
        if (random.nextInt(100) == 0) {
            level.playLocalSound(pos, SoundEvents.RESPAWN_ANCHOR_AMBIENT, SoundSource.BLOCKS, 1.0F, 1.0F, false);
        }
        // X and Z fall within half a block of the centre, Y is the top face, and the upward speed
        // ranges from 0 to 0.04.
        double x = pos.getX() + 0.5 + (0.5 - random.nextDouble());
        double y = pos.getY() + 1.0;
        double z = pos.getZ() + 0.5 + (0.5 - random.nextDouble());
        double ya = random.nextFloat() * 0.04;
        level.addParticle(ParticleTypes.REVERSE_PORTAL, x, y, z, 0.0, ya, 0.0);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(CHARGED);
    }
}
