package name.mite.be.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/** The game booted as the start does in dev mode (host commands allowed), with what the mobs' level holds. */
final class MobGame {
    {
        // This initializer stands above the fields, so it runs before Main.start() boots the
        // server. Dev mode must be on by then.
        System.setProperty("mitebe2.devMode", "true");
    }

    final MinecraftServer server = Main.start();
    /**
     * The first player on the list is the one every command and action uses.
     */
    final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
    final List<String> messages = new ArrayList<>();

    /** Runs a command as the player and answers its last message. */
    String run(String command) {
        // Permission level 4, with every reply gathered into messages.
        server.getCommands().performPrefixedCommand(
                new CommandSourceStack(message -> messages.add(message.getString()), player, server, 4), command);
        // This is the last message of any command so far, and can be from an earlier one if this
        // command sent none. It is "" only when nothing was ever sent.
        return messages.isEmpty() ? "" : messages.getLast();
    }

    /** Steps the server a tick at a time until the condition holds (mobs find their targets at random ticks). */
    void tickUntil(java.util.function.BooleanSupplier condition, int maxTicks) {
        // The condition is checked before each step, so no tick runs if it already holds. Reaching
        // maxTicks ends quietly, so callers assert afterwards.
        for (int tick = 0; tick < maxTicks && !condition.getAsBoolean(); tick++) {
            run("/tick step 1");
        }
    }

    /** A wall one block high across the player's view at {@code z}: mobs see over it but cannot walk through. */
    void lowWall(int z) {
        for (int x = -4; x <= 4; x++) {
            run("/setblock " + x + " 64 " + z + " minecraft:stone");
        }
    }

    /** The living entities of a type in the overworld. */
    <T extends Entity> List<T> all(EntityType<T> type) {
        List<T> found = new ArrayList<>();
        // Only the overworld is searched; entities in other dimensions are never found.
        for (Entity entity : server.overworld().getAllEntities()) {
            // The exact type must match, which also makes the unchecked cast hold.
            if (entity.getType() == type) {
                @SuppressWarnings("unchecked")
                T typed = (T) entity;
                found.add(typed);
            }
        }
        return found;
    }

    <T extends Entity> T only(EntityType<T> type) {
        List<T> found = all(type);
        // Both none and more than one fail, with the count in the message.
        if (found.size() != 1) {
            throw new AssertionError("expected one " + type + ", found " + found.size());
        }
        return found.getFirst();
    }

    void stop() {
        // Cleared so that each test's new MobGame sets it again before booting.
        System.clearProperty("mitebe2.devMode");
        server.stopServer();
    }
}
