// Stand-in for Minecraft, written from this mod's calls: a dimension of the integrated server; each tick it counts
// the game time and ticks the players in it.
package net.minecraft.server.level;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    public List<ServerPlayer> players() {
        return server.getPlayerList().getPlayers().stream().filter(player -> player.level() == this).toList();
    }

    public void tick(BooleanSupplier haveTime) {
        gameTime++;
        for (ServerPlayer player : players()) {
            player.tick();
        }
    }
}
