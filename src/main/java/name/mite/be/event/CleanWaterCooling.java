/*
 * Keeps a per-player countdown in an attachment. activate sets it to 600, each server tick lowers
 * it by one for players in the player list, and isActive reports whether it is above zero.
 */
package name.mite.be.event;

import name.mite.be.attachment.ModAttachments;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public final class CleanWaterCooling {
    public static final int COOLING_DURATION_TICKS = 600;

    private CleanWaterCooling() {
    }

    public static void initialize() {
        ServerTickEvents.END_SERVER_TICK.register(CleanWaterCooling::tick);
    }

    public static void activate(ServerPlayer player) {
        player.setAttached(ModAttachments.COOL_WATER_TICKS, COOLING_DURATION_TICKS);
    }

    public static boolean isActive(Player player) {
        return player.getAttachedOrElse(ModAttachments.COOL_WATER_TICKS, 0) > 0;
    }

    /**
     * Stops at zero. After activate, isActive stays true for 600 ticks.
     */
    private static void tick(MinecraftServer server) {
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            int ticks = player.getAttachedOrElse(ModAttachments.COOL_WATER_TICKS, 0);
            if (ticks <= 0) {
                continue;
            }
            player.setAttached(ModAttachments.COOL_WATER_TICKS, ticks - 1);
        }
    }
}
