// Stand-in for Minecraft's client, written for this mod: the player's movement keys, typed as `!walk`/`!sprint`
// lines; each step calls the server path that the real client's move packet calls.
package net.minecraft.client.main;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

final class Hands {
    /** Blocks a tick, as the real client moves a player walking or sprinting on flat ground. */
    private static final double WALK_SPEED = 0.21585;
    private static final double SPRINT_SPEED = 0.2806;

    private Hands() {
    }

    /** `!walk <dx> <dz> [ticks]`: moves by (dx, dz) blocks in even steps, one a tick, at walking speed by default. */
    static void move(MinecraftServer server, ServerPlayer player, String[] words, boolean sprint) {
        double dx;
        double dz;
        int ticks;
        try {
            dx = Double.parseDouble(words[1]);
            dz = Double.parseDouble(words[2]);
            double distance = Math.sqrt(dx * dx + dz * dz);
            ticks = words.length > 3 ? Integer.parseInt(words[3])
                    : Math.max(1, (int) Math.ceil(distance / (sprint ? SPRINT_SPEED : WALK_SPEED)));
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
            System.out.println("Usage: !" + words[0] + " <dx> <dz> [ticks]");
            return;
        }
        player.setSprinting(sprint);
        for (int i = 0; i < ticks; i++) {
            player.connection.handleMovePlayer(player.getX() + dx / ticks, player.getY(), player.getZ() + dz / ticks, true);
            server.tickServer();
        }
        player.setSprinting(false);
    }
}
