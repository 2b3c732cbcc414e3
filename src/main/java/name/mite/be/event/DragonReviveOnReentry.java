package name.mite.be.event;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import name.mite.be.MiteBe2;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.level.Level;

/**
 * Heals every ender dragon in the End to full whenever a player enters the End after
 * having died since their last visit there.
 *
 * Behavior in full:
 *   - Any player death anywhere adds them to the "died since last End visit" set.
 *   - On each server tick, any such player found in the End resets every
 *     ender dragon there to full health and is removed from the set;
 *     players outside the End stay in the set until they step into the End.
 *
 * State is held in memory only.
 */
public final class DragonReviveOnReentry {

    /**
     * Keyed by UUID because the ServerPlayer object made on respawn keeps the same UUID, so the
     * entry still matches the new object.
     */
    private static final Set<UUID> DIED_SINCE_LAST_END_VISIT = new HashSet<>();

    private DragonReviveOnReentry() {
    }

    public static void initialize() {
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            if (entity instanceof ServerPlayer player) {
                DIED_SINCE_LAST_END_VISIT.add(player.getUUID());
            }
        });

        ServerTickEvents.END_SERVER_TICK.register(DragonReviveOnReentry::tick);
    }

    private static void tick(MinecraftServer server) {
        // With no pending deaths, the player list is not walked at all.
        if (DIED_SINCE_LAST_END_VISIT.isEmpty()) {
            return;
        }
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            // Dead players in the End are skipped, so their entry stays pending until they are
            // alive there.
            if (player.level().dimension() != Level.END || !player.isAlive()) {
                continue;
            }
            // remove() returns false for players not in the set, so each death triggers at most
            // one heal.
            if (!DIED_SINCE_LAST_END_VISIT.remove(player.getUUID())) {
                continue;
            }
            healDragons(player.level());
        }
    }

    private static void healDragons(ServerLevel end) {
        boolean healedAny = false;
        // If no dragon is loaded, nothing is logged, but the player's entry has already been used
        // up.
        for (EnderDragon dragon : end.getDragons()) {
            dragon.setHealth(dragon.getMaxHealth());
            healedAny = true;
        }
        if (healedAny) {
            MiteBe2.LOGGER.info("mite-be-2: Ender Dragon healed to full - a player re-entered the End after dying");
        }
    }
}
