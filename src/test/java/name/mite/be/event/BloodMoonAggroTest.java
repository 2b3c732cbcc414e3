/*
 * Runs the blood-moon aggro and depth-pressure checks on one dev-mode server. Every message
 * commands send is recorded, so the reply to bloodmoonaggro can be checked. The server starts in a
 * field initialiser. stop resets the aggro switch, which is set through a static call that
 * outlives this server.
 */
package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.StreamSupport;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.skeleton.Skeleton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** On a blood moon a skeleton 40 blocks away targets a player above Y 55; below it the pressure hurts. */
class BloodMoonAggroTest {
    {
        // Instance and field initialisers run in source order, so the property is set before the
        // server field starts the server.
        System.setProperty("mitebe2.devMode", "true");
    }

    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
    private final List<String> messages = new ArrayList<>();

    @AfterEach
    void stop() {
        System.clearProperty("mitebe2.devMode");
        BloodMoonAggroConfig.setEnabled(true);
        server.stopServer();
    }

    private void run(String command) {
        // Permission level 4 lets the source run every command, and each reply's text is added to
        // messages in order.
        server.getCommands().performPrefixedCommand(new CommandSourceStack(m -> messages.add(m.getString()), player, server, 4), command);
    }

    @Test
    void bloodMoonAggroAndDepthPressure() {
        run("/bloodmoonaggro on");
        run("/moonphase set bloodmoon");
        run("/summon minecraft:skeleton 40.5 64 0.5");
        Skeleton skeleton = (Skeleton) StreamSupport.stream(server.overworld().getAllEntities().spliterator(), false)
                .filter(Skeleton.class::isInstance).findFirst().orElseThrow();
        run("/tick step 100");
        assertSame(player, skeleton.getTarget());

        skeleton.discard();
        player.setHealth(20.0F);
        // Y 40 is below Y 55, where the pressure applies; health was set to 20 just before, so any
        // loss shows.
        run("/tp @s 0.5 40 0.5");
        run("/tick step 100");
        assertTrue(player.getHealth() < 20.0F);

        assertEquals("Blood-moon forced aggro turned ON", messages.getFirst());
    }
}
