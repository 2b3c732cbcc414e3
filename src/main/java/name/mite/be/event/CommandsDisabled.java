package name.mite.be.event;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.tree.CommandNode;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps every top-level command this mod doesn't own away from players unless they are allowed to
 * use them.
 *
 * <p>{@link #initialize} wraps the {@code requirement} of every other top-level node in the command
 * tree with {@link #commandsAllowed}; suggestions and execution both consult it. {@link
 * #canUseDebugCommands} is the check for our own debug commands.
 *
 * <p>Dev mode ({@link #isDevMode}) is read on each use: it is on when the {@code mitebe2.devMode}
 * system property is set or once {@link DragonKillUnlock} reports the world as unlocked.
 */
public final class CommandsDisabled {

    /** System property forcing dev mode on. */
    private static final String DEV_MODE_PROPERTY = "mitebe2.devMode";

    private static final Logger LOGGER = LoggerFactory.getLogger("mite-be-2/commands-disabled");

    /** Ours: never gate these. */
    private static final Set<String> OUR_COMMANDS = Set.of("sleepdebt", "stats", "xp", "structures", "torch", "nutrition");

    /** Resolved lazily by the first gated node. */
    private static Field requirementField;

    /**
     * The running server, set and cleared by the lifecycle listeners below. Volatile because it is
     * read from other threads. While null, {@link #isPrivateSingleplayer} reports false.
     */
    private static volatile MinecraftServer currentServer;

    private CommandsDisabled() {
    }

    public static void initialize() {
        // runs on every (re)registration of the command tree, so each new tree is gated again
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                gateOtherCommands(dispatcher));

        // track the running server so the requirement checks can tell a private single-player
        // world from a dedicated or LAN-published one
        ServerLifecycleEvents.SERVER_STARTING.register(server -> currentServer = server);
        // Cleared on stop so that a later world in the same process is never judged by a server
        // that has stopped.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> currentServer = null);
    }

    private static void gateOtherCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        for (CommandNode<CommandSourceStack> node : dispatcher.getRoot().getChildren()) {
            // Our own commands keep their requirements unchanged.
            if (!OUR_COMMANDS.contains(node.getName())) {
                wrapRequirement(node);
            }
        }
    }

    /**
     * Wraps this node's existing requirement rather than replacing it: our check runs first and the
     * original result is ANDed in, so the command's own permission rules keep applying.
     */
    private static void wrapRequirement(CommandNode<CommandSourceStack> node) {
        Predicate<CommandSourceStack> original = node.getRequirement();
        // commandsAllowed runs first, so a player denied by the gate never reaches the original
        // check.
        Predicate<CommandSourceStack> gated = source -> commandsAllowed(source) && original.test(source);
        try {
            requirementField().set(node, gated);
        } catch (ReflectiveOperationException e) {
            // fail forward: leave the command ungated instead of taking the server down
            LOGGER.warn("mite-be-2: couldn't gate command '{}' - leaving it as-is", node.getName(), e);
        }
    }

    /**
     * The field is looked up once and then reused for every gated node.
     */
    private static Field requirementField() throws NoSuchFieldException {
        if (requirementField == null) {
            // brigadier's CommandNode has no setter for its requirement
            Field field = CommandNode.class.getDeclaredField("requirement");
            field.setAccessible(true);
            requirementField = field;
        }
        return requirementField;
    }

    /**
     * Whether this source may use the gated commands. Non-player sources always may. Outside a
     * private single-player world, gamemaster permission is required; inside one, dev mode or
     * creative mode.
     */
    private static boolean commandsAllowed(CommandSourceStack source) {
        // The console, command blocks and other non-player sources have no player and are never
        // gated.
        ServerPlayer player = source.getPlayer();
        if (player == null) {
            return true;
        }
        // Dedicated and LAN-published servers use the gamemaster permission level. So does the
        // case where no server is tracked.
        if (!isPrivateSingleplayer()) {
            return Commands.LEVEL_GAMEMASTERS.check(source.permissions());
        }
        // In a private world, permission level plays no part: only dev mode or creative mode opens
        // the gated commands.
        return isDevMode() || player.isCreative();
    }

    public static boolean isDevMode() {
        // Both are read on every call, so setting the property or unlocking the world takes effect
        // without re-registering anything.
        return Boolean.getBoolean(DEV_MODE_PROPERTY) || DragonKillUnlock.isUnlocked();
    }

    /**
     * Unlike commandsAllowed, creative mode alone does not grant these in a private single-player
     * world.
     */
    public static boolean canUseDebugCommands(CommandSourceStack source) {
        if (source.getPlayer() == null) {
            return true;                                // console: full trust, by design
        }
        if (!isPrivateSingleplayer()) {
            return Commands.LEVEL_GAMEMASTERS.check(source.permissions());
        }
        return isDevMode();
    }


    private static boolean isPrivateSingleplayer() {
        // The volatile field is read once, so the null check and the two calls all see the same
        // server.
        MinecraftServer server = currentServer;
        return server != null && !server.isDedicatedServer() && !server.isPublished();
    }

}
