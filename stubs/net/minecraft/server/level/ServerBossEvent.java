// Stand-in for Minecraft, written from this mod's calls: a boss bar the server shows to the players it was given. Each
// player's screen gaining or losing the bar is printed as a line, as the client would draw it or take it away.
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        super(id, name, color, overlay);
    }

    public void addPlayer(ServerPlayer player) {
        if (players.add(player)) {
            System.out.println("Boss bar shown: " + name.getString() + " ("
                    + color.name().toLowerCase(Locale.ROOT) + ", " + Math.round(progress * 100.0F) + "%)");
        }
    }

    public void removePlayer(ServerPlayer player) {
        if (players.remove(player)) {
            System.out.println("Boss bar gone: " + name.getString());
        }
    }

    public void removeAllPlayers() {
        for (ServerPlayer player : List.copyOf(players)) {
            removePlayer(player);
        }
    }

    public Set<ServerPlayer> getPlayers() {
        // The live set, open to change; vanilla hands out an unmodifiable view.
        return players;
    }
}
