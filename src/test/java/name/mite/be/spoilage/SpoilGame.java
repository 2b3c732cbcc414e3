package name.mite.be.spoilage;

import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.item.ItemStack;

/** The game as the start boots it, driven by the player's typed lines, for the spoilage tests. */
final class SpoilGame implements AutoCloseable {
    final MinecraftServer server;
    final ServerPlayer player;

    SpoilGame() {
        // Set before Main.start so the world is created in dev mode.
        System.setProperty("mitebe2.devMode", "true");
        server = Main.start();
        player = server.getPlayerList().getPlayers().getFirst();
        server.getGameRules().set(GameRules.SPAWN_MOBS, false, server); // no monster takes the player's things over the days
    }

    /** A typed line: a command, or the player's hands. */
    void type(String line) {
        // "!" lines split on spaces into Main.act's arguments, e.g. "!click 36 right" becomes
        // click, 36, right.
        if (line.startsWith("!")) {
            Main.act(server, player, line.substring(1).split(" "));
        } else {
            server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
        }
    }

    ItemStack slot(int slot) {
        return player.getInventory().getItem(slot);
    }

    @Override
    public void close() {
        // The server stops before dev mode is cleared.
        server.stopServer();
        System.clearProperty("mitebe2.devMode");
    }
}
