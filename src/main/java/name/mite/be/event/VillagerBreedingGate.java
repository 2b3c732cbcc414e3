/*
 * Keeps one server-wide flag that update recomputes from the online players. It is true when at
 * least one of them carries an emerald talisman, and isAllowed only reads the last computed value.
 */
package name.mite.be.event;

import name.mite.be.talisman.TalismanType;
import name.mite.be.talisman.Talismans;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Emerald talisman carriers licence villager breeding server-wide.
 */
public final class VillagerBreedingGate {

    /**
     * volatile, so readers on other threads see the latest write from update; the flag is false
     * until update first runs.
     */
    private static volatile boolean allowed;

    private VillagerBreedingGate() {
    }

    public static boolean isAllowed() {
        return allowed;
    }

    static void update(MinecraftServer server) {
        boolean anyCarrier = false;
        // Stops at the first carrier; with no players online the flag becomes false.
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (Talismans.has(player, TalismanType.EMERALD)) {
                anyCarrier = true;
                break;
            }
        }
        allowed = anyCarrier;
    }
}
