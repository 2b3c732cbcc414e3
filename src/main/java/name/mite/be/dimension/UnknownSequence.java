package name.mite.be.dimension;

import java.net.URI;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import name.mite.be.attachment.ModAttachments;
import name.mite.be.item.ModItems;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.Style;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The {@code mite-be-2:unknown} scripted sequence.
 *
 * <p>After {@link #TRIGGER_TICKS} ticks inside the unknown, a poem is played
 * line by line in chat, followed by a credit for the map; then the chunks
 * around the watchers are wiped to air and the sequence is marked concluded.
 *
 * <p>Once concluded, a player who stays near the arrival spot for
 * {@link #TRIGGER_TICKS} ticks is killed. Players who watched the wipe or were
 * killed this way respawn with a stack of {@code VOID_DUST}.
 */
public final class UnknownSequence {

    private static final Logger LOGGER = LoggerFactory.getLogger("mite-be-2/unknown-sequence");

    /** 18000 / 20 = 15 minutes inside the unknown before anything happens. */
    public static final int TRIGGER_TICKS = 18000;

    /** Delay between the join message and the first line of the poem. */
    private static final int JOIN_MESSAGE_LEAD_TICKS = 200;
    /** 6 seconds per line. */
    private static final int LINE_INTERVAL_TICKS = 120;
    /** 4 seconds after the last line before the credit. */
    private static final int CREDIT_DELAY_TICKS = 80;
    /** 6 seconds after the last line before the wipe starts. */
    private static final int WIPE_DELAY_TICKS = 120;

    /** Dedicated-server wipe radius in chunks, used instead of the view distance. */
    private static final int DEDICATED_SERVER_WIPE_RADIUS = 4;

    private static final String CREDIT_AUTHOR = "MapMaker";
    private static final String CREDIT_URL = "https://mapmaker.example/member/mapmaker/";

    /** Dust given on respawn. */
    private static final int VOID_DUST_COUNT = 16;

    /** Blocks wiped per tick once the sequence has concluded. */
    private static final int BLOCKS_PER_TICK = 40000;
    /** Block-update flags for the wipe: no neighbor updates, no drops. */
    private static final int WIPE_FLAGS = 50;

    private static final String[] POEM = {
        "What is Hope? A smiling rainbow",
        "      Children follow through the wet;",
        "’Tis not here, still yonder, yonder:",
        "      Never urchin found it yet.",
        "What is Life? A thawing iceboard",
        "      On a sea with sunny shore;—",
        "Gay we sail; it melts beneath us;",
        "      We are sunk, and seen no more.",
        "What is Man? A foolish baby,",
        "      Vainly strives, and fights, and frets;",
        "Demanding all, deserving nothing;—",
        "      One small grave is what he gets.",
    };

    private enum Phase {IDLE, POEM, WIPE}

    /**
     * Per-player tick counters, held only in memory. A restart, or the reset on stop, starts
     * everyone from zero. The concluded flag is stored on the overworld instead.
     */
    private static final Map<UUID, Integer> TIME_INSIDE = new HashMap<>();
    /**
     * One phase for the whole server: a single scene plays for everyone inside.
     */
    private static Phase phase = Phase.IDLE;
    private static int phaseTicks;

    // the wipe sweep, chunk by chunk from whoever watched the poem
    private static final ArrayDeque<ChunkPos> WIPE_QUEUE = new ArrayDeque<>();
    /**
     * Resume cursor into the chunk at the head of WIPE_QUEUE: section index, then block index
     * 0..4095 within that section. It carries across ticks.
     */
    private static int wipeSection;
    private static int wipeIndex;

    private UnknownSequence() {
    }

    public static void initialize() {
        ServerTickEvents.END_SERVER_TICK.register(UnknownSequence::tick);
        ServerPlayerEvents.AFTER_RESPAWN.register(UnknownSequence::onRespawn);
        // reset all the statics: they only make sense for the server they ran on
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> reset());
    }

    public static boolean isConcluded(MinecraftServer server) {
        ServerLevel overworld = server.getLevel(Level.OVERWORLD);
        return overworld != null && overworld.getAttachedOrElse(ModAttachments.UNKNOWN_CONCLUDED, false);
    }

    private static void reset() {
        TIME_INSIDE.clear();
        WIPE_QUEUE.clear();
        phase = Phase.IDLE;
        phaseTicks = 0;
        wipeSection = 0;
        wipeIndex = 0;
    }

    private static void tick(MinecraftServer server) {
        ServerLevel unknown = server.getLevel(UnknownDimension.LEVEL);
        if (unknown == null) {
            return;
        }
        List<ServerPlayer> inside = new ArrayList<>(unknown.players());

        switch (phase) {
            case IDLE -> tickIdle(server, inside);
            case POEM -> tickPoem(server, unknown, inside);
            case WIPE -> tickWipe(unknown);
        }
    }

    private static void tickIdle(MinecraftServer server, List<ServerPlayer> inside) {
        // once concluded, only time spent near the arrival spot counts;
        // wandering away resets the counter
        boolean concluded = isConcluded(server);

        Set<UUID> present = new HashSet<>();
        for (ServerPlayer player : inside) {
            UUID id = player.getUUID();
            present.add(id);
            if (concluded && !isNearArrival(player)) {
                TIME_INSIDE.remove(id);
                continue;
            }
            // Counting starts at 1 on the first tick. At 20 ticks a second, 18000 is 15 minutes.
            int ticks = TIME_INSIDE.merge(id, 1, Integer::sum);
            if (ticks < TRIGGER_TICKS) {
                continue;
            }
            // The counter is dropped, so a player who survives, or who is skipped in creative or
            // spectator, waits the full time again.
            if (concluded) {
                TIME_INSIDE.remove(id);
                consume(player);
            } else if (phase == Phase.IDLE) {
                // Several players can cross the threshold in the same tick; only the first starts
                // the poem and is logged.
                phase = Phase.POEM;
                phaseTicks = 0;
                LOGGER.info("mite-be-2: 'unknown' sequence started by {}", player.getGameProfile().name());
            }
        }
        // only drop those who actually left - anyone still present keeps counting
        TIME_INSIDE.keySet().retainAll(present);
    }

    /** Half-width in blocks of the square around the arrival spot. */
    private static final int SAFE_DISTANCE = 1000;

    /** Whether the player is within the square around the arrival spot. */
    private static boolean isNearArrival(ServerPlayer player) {
        // A square of 1000 blocks each way around (0.5, 0.5). Height is ignored.
        return Math.abs(player.getX() - UnknownDimension.ARRIVAL_X) <= SAFE_DISTANCE
            && Math.abs(player.getZ() - UnknownDimension.ARRIVAL_Z) <= SAFE_DISTANCE;
    }

    /** Kills a survival player, arming the dust for their respawn; disarmed again if they survive. */
    private static void consume(ServerPlayer player) {
        // Creative and spectator players are neither hurt nor armed for dust.
        if (player.isCreative() || player.isSpectator()) {
            return;
        }
        player.setAttached(ModAttachments.PENDING_VOID_DUST, true);
        player.hurtServer(player.level(), player.damageSources().magic(), Float.MAX_VALUE);
        // If anything keeps the player alive, the flag is cleared, so a later unrelated death does
        // not pay out dust.
        if (player.isAlive()) {
            player.setAttached(ModAttachments.PENDING_VOID_DUST, false);
        }
    }

    private static void tickPoem(MinecraftServer server, ServerLevel unknown, List<ServerPlayer> inside) {
        if (inside.isEmpty()) {
            // nobody to watch: try again the next time someone waits out the scene
            phase = Phase.IDLE;
            // Every counter restarts, so anyone must wait the full 18000 ticks again.
            TIME_INSIDE.clear();
            return;
        }
        if (isConcluded(server)) {
            // already concluded elsewhere: skip straight to the wipe
            startWipe(server, unknown, inside);
            return;
        }

        int firstLine = JOIN_MESSAGE_LEAD_TICKS;
        int lastLine = firstLine + (POEM.length - 1) * LINE_INTERVAL_TICKS;

        if (phaseTicks == 0) {
            broadcast(inside, Component.literal("null has joined the game").withStyle(ChatFormatting.YELLOW));
        } else if (phaseTicks >= firstLine && phaseTicks <= lastLine && (phaseTicks - firstLine) % LINE_INTERVAL_TICKS == 0) {
            // Index (ticks - 200) / 120 runs from 0 to 11.
            broadcast(inside, Component.literal(POEM[(phaseTicks - firstLine) / LINE_INTERVAL_TICKS]).withStyle(ChatFormatting.ITALIC));
        } else if (phaseTicks == lastLine + CREDIT_DELAY_TICKS) {
            broadcast(inside, Component.empty());
            broadcast(inside, Component.empty());
            broadcast(inside, credit());
        } else if (phaseTicks >= lastLine + WIPE_DELAY_TICKS) {
            // Returns before the counter is incremented; the phase is now WIPE, so this branch is
            // not reached again.
            startWipe(server, unknown, inside);
            return;
        }
        phaseTicks++;
    }

    private static void broadcast(List<ServerPlayer> players, Component text) {
        for (ServerPlayer player : players) {
            player.sendSystemMessage(text);
        }
    }

    private static Component credit() {
        Style link = Style.EMPTY.withColor(ChatFormatting.AQUA).withUnderlined(true)
            .withClickEvent(new ClickEvent.OpenUrl(URI.create(CREDIT_URL)))
            .withHoverEvent(new HoverEvent.ShowText(Component.literal(CREDIT_URL)));
        return Component.literal("NO SUCH PLACE by ").append(Component.literal(CREDIT_AUTHOR).setStyle(link));
    }

    /** Marks the sequence concluded and queues the chunks around the watchers for wiping. */
    private static void startWipe(MinecraftServer server, ServerLevel unknown, List<ServerPlayer> inside) {
        ServerLevel overworld = server.getLevel(Level.OVERWORLD);
        if (overworld != null) {
            overworld.setAttached(ModAttachments.UNKNOWN_CONCLUDED, true);
        }

        // the watchers' view distance, or a fixed lighter radius on a dedicated server
        int radius = server.isDedicatedServer() ? DEDICATED_SERVER_WIPE_RADIUS : server.getPlayerList().getViewDistance();
        // Each watcher adds (2r+1)² chunks; on a dedicated server that is 9 × 9 = 81. The set
        // merges overlaps between watchers.
        var chunks = new HashSet<ChunkPos>();
        for (ServerPlayer player : inside) {
            // every watcher gets the dust on respawn
            player.setAttached(ModAttachments.PENDING_VOID_DUST, true);
            // Set for every watcher, creative included; the dust is paid on their next respawn,
            // whenever that is.
            ChunkPos center = player.chunkPosition();
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    chunks.add(new ChunkPos(center.x() + dx, center.z() + dz));
                }
            }
        }
        // nearest the watchers go first
        List<ChunkPos> ordered = new ArrayList<>(chunks);
        // Sorts by chessboard distance to the nearest watcher. Chunks at equal distance come in no
        // fixed order.
        ordered.sort(Comparator.comparingInt(pos -> {
            int best = Integer.MAX_VALUE;
            for (ServerPlayer player : inside) {
                best = Math.min(best, player.chunkPosition().getChessboardDistance(pos));
            }
            return best;
        }));
        WIPE_QUEUE.clear();
        WIPE_QUEUE.addAll(ordered);

        wipeSection = 0;
        wipeIndex = 0;
        phase = Phase.WIPE;
        LOGGER.info("mite-be-2: 'unknown' dissolving {} chunks", ordered.size());
    }

    /**
     * Up to {@link #BLOCKS_PER_TICK} blocks a tick, section by section,
     * skipping sections that hold only air.
     */
    private static void tickWipe(ServerLevel unknown) {
        BlockState air = Blocks.AIR.defaultBlockState();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        int budget = BLOCKS_PER_TICK;

        while (!WIPE_QUEUE.isEmpty() && budget > 0) {
            ChunkPos chunkPos = WIPE_QUEUE.peekFirst();
            // only chunks that are already loaded get wiped
            LevelChunk chunk = unknown.getChunkSource().getChunkNow(chunkPos.x(), chunkPos.z());
            // An unloaded chunk is dropped from the queue and never revisited, so it keeps its
            // blocks.
            if (chunk == null) {
                nextChunk();
                continue;
            }
            LevelChunkSection[] sections = chunk.getSections();
            while (wipeSection < sections.length && budget > 0) {
                LevelChunkSection section = sections[wipeSection];
                if (section.hasOnlyAir()) {
                    wipeSection++;
                    wipeIndex = 0;
                    continue;
                }
                // Section index to block Y: for example, section Y -4 shifted by 4 gives Y -64.
                int baseY = chunk.getSectionYFromSectionIndex(wipeSection) << 4;
                while (wipeIndex < 4096 && budget > 0) {
                    // Index layout: x in bits 0-3, z in bits 4-7, y in bits 8-11. For example, 273
                    // is x 1, z 1, y 1.
                    int x = wipeIndex & 15;
                    int z = (wipeIndex >> 4) & 15;
                    int y = wipeIndex >> 8;
                    wipeIndex++;
                    // Air costs no budget, so one tick may scan far more than 40000 positions.
                    if (section.getBlockState(x, y, z).isAir()) {
                        continue;
                    }
                    pos.set(chunkPos.getMinBlockX() + x, baseY + y, chunkPos.getMinBlockZ() + z);
                    unknown.setBlock(pos, air, WIPE_FLAGS);
                    budget--;
                }
                if (wipeIndex >= 4096) {
                    wipeSection++;
                    wipeIndex = 0;
                }
            }
            if (wipeSection >= sections.length) {
                nextChunk();
            }
        }

        // Back to IDLE with the flag already set, so the near-arrival rule now applies.
        if (WIPE_QUEUE.isEmpty()) {
            phase = Phase.IDLE;
            TIME_INSIDE.clear();
            LOGGER.info("mite-be-2: 'unknown' sequence concluded");
        }
    }

    private static void nextChunk() {
        WIPE_QUEUE.pollFirst();
        wipeSection = 0;
        wipeIndex = 0;
    }

    /** Gives the pending dust, dropping it if the inventory is full. */
    private static void onRespawn(ServerPlayer oldPlayer, ServerPlayer newPlayer, boolean alive) {
        if (!newPlayer.getAttachedOrElse(ModAttachments.PENDING_VOID_DUST, false)) {
            return;
        }
        // Cleared before the stack is given, so one death pays out one stack.
        newPlayer.setAttached(ModAttachments.PENDING_VOID_DUST, false);
        ItemStack dust = new ItemStack(ModItems.VOID_DUST, VOID_DUST_COUNT);
        // Whatever could not be added is dropped at the player.
        if (!newPlayer.getInventory().add(dust)) {
            newPlayer.drop(dust, false);
        }
    }
}
