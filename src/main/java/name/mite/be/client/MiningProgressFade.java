/*
 * Remembers partial mining progress per position on the client and draws a crack overlay that
 * shrinks as the progress decays. `save` records the progress with the current client tick. Each
 * tick, `tick` recomputes the decayed progress through `MiningProgressMemory.remaining`, redraws
 * the overlay, and drops entries that have faded or whose block changed. `take` removes an entry
 * and returns its decayed progress when the block still matches, so mining can resume. All state
 * is static and is cleared whenever no level is loaded.
 */
package name.mite.be.client;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import name.mite.be.event.MiningProgressMemory;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;

/** Client-side crack overlay for saved mining progress that fades after the player stops mining a block. */
public final class MiningProgressFade {
    private static final Map<BlockPos, MiningProgressMemory.Saved> SAVED = new HashMap<>();
    /**
     * This counts client ticks and serves as the timestamp that decay is measured against.
     */
    private static long clientTicks;

    private MiningProgressFade() {}

    public static void initialize() {
        ClientTickEvents.END_CLIENT_TICK.register(MiningProgressFade::tick);
    }

    public static void save(BlockPos pos, float progress, Block block) {
        // Zero and complete progress are not stored.
        if (progress > 0.0f && progress < 1.0f) {
            // The key is copied with `immutable()` so a mutable position changed later cannot
            // corrupt the map.
            SAVED.put(pos.immutable(), new MiningProgressMemory.Saved(progress, clientTicks, block));
        }
    }

    public static float take(BlockPos pos, Block block) {
        MiningProgressMemory.Saved saved = SAVED.remove(pos);
        if (saved == null) return 0.0f;
        // A different block at the position discards the saved progress.
        if (saved.block() != block) {
            clearOverlay(pos);
            return 0.0f;
        }
        clearOverlay(pos);
        return MiningProgressMemory.remaining(saved.progress(), clientTicks - saved.tick());
    }

    private static void tick(Minecraft minecraft) {
        clientTicks++;
        ClientLevel level = minecraft.level;
        // Leaving the world drops all saved progress.
        if (level == null) {
            SAVED.clear();
            return;
        }

        Iterator<Map.Entry<BlockPos, MiningProgressMemory.Saved>> iterator = SAVED.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<BlockPos, MiningProgressMemory.Saved> entry = iterator.next();
            BlockPos pos = entry.getKey();
            float remaining = MiningProgressMemory.remaining(entry.getValue().progress(), clientTicks - entry.getValue().tick());
            // A stage of -1 removes the overlay. Entries are removed through the iterator to avoid
            // a concurrent modification.
            if (remaining <= 0.0f || level.getBlockState(pos).getBlock() != entry.getValue().block()) {
                level.destroyBlockProgress(overlayId(pos), pos, -1);
                iterator.remove();
                continue;
            }
            // Crack stage from the remaining progress.
            level.destroyBlockProgress(overlayId(pos), pos, (int)(remaining * 10.0f));
        }
    }

    private static void clearOverlay(BlockPos pos) {
        ClientLevel level = Minecraft.getInstance().level;
        if (level != null) level.destroyBlockProgress(overlayId(pos), pos, -1);
    }

    private static int overlayId(BlockPos pos) {
        // `floorMod` keeps the value non-negative even for a negative hash code, so the id falls
        // between -1 and -1,000,000. Two positions can share an id.
        return -1 - Math.floorMod(pos.hashCode(), 1_000_000);
    }
}
