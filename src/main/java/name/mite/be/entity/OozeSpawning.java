/*
 * Listens for blocks broken by players and, when a non-creative, non-spectator player breaks
 * Overworld base stone on the server, sometimes spawns an ooze at that block. A static set of
 * player UUIDs marks players whose next qualifying break spawns an ooze for sure. Each flag is
 * used up by that break, and the whole set is cleared when the server stops. Without a flag, the
 * roll succeeds with a 1-in-1000 chance.
 */
package name.mite.be.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

/** Stone mined by a survival player occasionally spawns an ooze. */
public final class OozeSpawning {
    /**
     * 0.001 means about one ooze per thousand stone blocks mined.
     */
    private static final float OOZE_CHANCE = 0.001F;

    /** Players whose next stone break always spawns an ooze. */
    private static final Set<UUID> FORCED_NEXT = new HashSet<>();

    private OozeSpawning() {
    }

    public static void initialize() {
        // Client-side break events are ignored, so spawning happens only on the server level.
        PlayerBlockBreakEvents.AFTER.register((level, player, pos, state, blockEntity) -> {
            if (level instanceof ServerLevel serverLevel) {
                onStoneMined(serverLevel, player, pos, state);
            }
        });
        // The set is static and would outlive the server; clearing it stops flags from carrying
        // into the next world.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> FORCED_NEXT.clear());
    }

    /** Makes the player's next stone break spawn an ooze. */
    public static void forceNext(Player player) {
        FORCED_NEXT.add(player.getUUID());
    }

    private static void onStoneMined(ServerLevel level, Player player, BlockPos pos, BlockState state) {
        // Creative and spectator breaks, and blocks outside the base-stone tag, return before the
        // force flag is looked at, so such breaks leave any flag in place.
        if (player.isCreative() || player.isSpectator() || !state.is(BlockTags.BASE_STONE_OVERWORLD)) {
            return;
        }
        // remove returns true only when a flag was present, so one flag covers exactly one
        // qualifying break.
        boolean forced = FORCED_NEXT.remove(player.getUUID());
        if (!forced && level.getRandom().nextFloat() >= OOZE_CHANCE) {
            return;
        }
        OozeEntity ooze = ModEntities.OOZE.create(level, EntitySpawnReason.EVENT);
        if (ooze == null) {
            return;
        }
        // The ooze is centred in the mined block's space, which is now empty, with a random yaw.
        ooze.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5,
                level.getRandom().nextFloat() * 360.0F, 0.0F);
        ooze.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), EntitySpawnReason.EVENT, null);
        level.addFreshEntity(ooze);
    }
}
