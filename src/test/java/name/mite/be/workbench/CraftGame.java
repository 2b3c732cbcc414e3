package name.mite.be.workbench;

import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.item.ItemStack;

/** The game as the start boots it in dev mode, driven by the player's typed lines, for the crafting tests. */
public final class CraftGame implements AutoCloseable {
    public final MinecraftServer server;
    public final ServerPlayer player;

    public CraftGame() {
        // Set before Main.start so the world is created in dev mode.
        System.setProperty("mitebe2.devMode", "true");
        server = Main.start();
        player = server.getPlayerList().getPlayers().getFirst();
        server.getGameRules().set(GameRules.SPAWN_MOBS, false, server); // no monster takes the player's things over the days
    }

    /** Typed lines: commands, or the player's hands. */
    public void type(String... lines) {
        for (String line : lines) {
            if (line.startsWith("!")) {
                // The words after "!" become Main.act's arguments, e.g. "!click 1 right" gives
                // click, 1, right.
                Main.act(server, player, line.substring(1).split(" "));
            } else {
                server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
            }
        }
    }

    /** What typing the lines printed (messages to the player, the hands' lines). */
    public String printed(String... lines) {
        // System.out is swapped for a buffer while the lines run; the finally restores it even if
        // a line throws.
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(printed, true));
        try {
            type(lines);
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    /** The stack in a slot of the open menu. */
    public ItemStack menuSlot(int slot) {
        // Slot numbers follow the open menu; with no container open, this is the player's
        // inventory menu.
        return player.containerMenu.getSlot(slot).getItem();
    }

    @Override
    public void close() {
        // The server stops before dev mode is cleared.
        server.stopServer();
        System.clearProperty("mitebe2.devMode");
    }
}
