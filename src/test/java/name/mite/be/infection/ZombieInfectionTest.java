/*
 * Tests zombie infection. A zombie's mob_attack hit infects the player. /infection add and remove
 * move the level between 0 and 2, and level 2 brings the incubation stage effect. The serum cures
 * an infected player and leaves a glass bottle, while a remission potion used by a cured player is
 * refused and stays in hand. Run sends lines starting with "!" to Main.act as action words and
 * runs other lines as permission-0 commands, collecting their feedback.
 */
package name.mite.be.infection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import name.mite.be.effect.ModMobEffects;
import name.mite.be.item.ModItems;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** A zombie's hit infects, /infection moves the level, the serum cures and then refuses. */
class ZombieInfectionTest {
    /**
     * The helper sets dev mode and starts the server in one expression, so the world is created in
     * dev mode.
     */
    private final MinecraftServer server = startInDevMode();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
    private final List<String> messages = new ArrayList<>();

    private static MinecraftServer startInDevMode() {
        System.setProperty("mitebe2.devMode", "true");
        return Main.start();
    }

    @AfterEach
    void stop() {
        server.stopServer();
        // The server is stopped before the property is cleared, the reverse of the order used to
        // set them up.
        System.clearProperty("mitebe2.devMode");
    }

    private void run(String line) {
        if (line.startsWith("!")) {
            // Main.act gets the action words without the leading "!".
            Main.act(server, player, line.substring(1).split(" "));
        } else {
            server.getCommands().performPrefixedCommand(new CommandSourceStack(m -> messages.add(m.getString()), player, server, 0), line);
        }
    }

    @Test
    void aZombiesHitInfects() {
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "/summon minecraft:zombie 3 64 0");
        // The damage type and the zombie as attacker are what count as a zombie's hit.
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(),
                "/damage @s 2 minecraft:mob_attack by @e[type=minecraft:zombie,limit=1]");
        assertEquals(ZombieInfection.INFECTED, ZombieInfection.status(player));
    }

    @Test
    void theCommandAddsAndRemovesLevelsWithTheirStageEffect() {
        run("/infection add");
        run("/infection add");
        assertTrue(player.hasEffect(ModMobEffects.INCUBATION_STAGE));
        run("/infection remove");
        run("/infection remove");
        run("/infection remove");
        // Each /infection command prints one line. The third remove at level 0 still reports level
        // 0, so removal stops at zero.
        assertEquals(List.of("Infection level: 1 (infected) | status: Infected", "Infection level: 2 (incubation stage) | status: Infected",
                "Infection level: 1 (infected) | status: Infected", "Infection level: 0 (no infection) | status: No infection",
                "Infection level: 0 (no infection) | status: No infection"), messages);
        // Going back below level 2 also takes the incubation stage effect away.
        assertTrue(!player.hasEffect(ModMobEffects.INCUBATION_STAGE));
    }

    @Test
    void theSerumCuresTheInfectedAndIsRefusedByTheHealthy() {
        run("/infection add");
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SERUM, 1));
        run("!use");
        assertEquals(ZombieInfection.CURED, ZombieInfection.status(player));
        // The serum is consumed, leaving a glass bottle in the hand.
        assertTrue(player.getMainHandItem().is(Items.GLASS_BOTTLE));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.REMISSION_POTION, 1));
        run("!use");
        assertEquals(ZombieInfection.CURED, ZombieInfection.status(player));
        // Refused: the status stays CURED and the potion is not used up.
        assertTrue(player.getMainHandItem().is(ModItems.REMISSION_POTION));
    }
}
