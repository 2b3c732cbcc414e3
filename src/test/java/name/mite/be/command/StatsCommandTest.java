/*
 * Tests /stats and the stat points behind it. Points are set with StatType, /stats runs through
 * the Brigadier dispatcher so errors throw rather than become feedback, and the player's
 * attributes are read back to check the bonuses.
 */
package name.mite.be.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import name.mite.be.stats.StatType;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Each test instance starts its own server without the dev-mode property and stops it afterwards.
 */
class StatsCommandTest {
    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
    private final List<String> messages = new ArrayList<>();

    @AfterEach
    void stop() {
        server.stopServer();
    }

    @Test
    void listsEverySkillFromThePlayersPoints() throws CommandSyntaxException {
        StatType.MINING_SPEED.setPoints(player, 4);
        StatType.ATTACK_DAMAGE.setPoints(player, 3);

        server.getCommands().getDispatcher().execute("stats",
                new CommandSourceStack(message -> messages.add(message.getString()), player, server, 0));

        // Four mining points give +20%, which is 5% each, and three attack points give +0.3, which
        // is 0.1 each; skills with no points are listed at 0/20.
        assertEquals(List.of("=== Your Skills ===",
                "Mining Speed: 4/20 (+20% mining speed)",
                "Attack Damage: 3/20 (+0.3 attack damage)",
                "Crafting Speed: 0/20 (+0% crafting speed)",
                "Regeneration Rate: 0/20 (+0s faster heal interval)"), messages);
    }

    @Test
    void needsAPlayer() {
        // The server's own source has no player, so the dispatcher throws rather than running
        // /stats.
        CommandSyntaxException error = assertThrows(CommandSyntaxException.class,
                () -> server.getCommands().getDispatcher().execute("stats", server.createCommandSourceStack()));
        assertEquals("A player is required to run this command here", error.getMessage());
    }

    @Test
    void pointsAreCappedAndBecomeAttributeBonuses() {
        StatType.MINING_SPEED.setPoints(player, 25);
        StatType.ATTACK_DAMAGE.setPoints(player, 5);

        // 25 points are capped at the maximum of 20.
        assertEquals(20, StatType.MINING_SPEED.getPoints(player));
        // Twenty mining points give a block break speed of 2.0, and five attack points give 2.5
        // attack damage.
        assertEquals(2.0, player.getAttribute(Attributes.BLOCK_BREAK_SPEED).getValue(), 1e-9);
        assertEquals(2.5, player.getAttribute(Attributes.ATTACK_DAMAGE).getValue(), 1e-9);

        StatType.ATTACK_DAMAGE.setPoints(player, 0);
        // Resetting attack points to 0 removes the +0.5 bonus, leaving 2.0.
        assertEquals(2.0, player.getAttribute(Attributes.ATTACK_DAMAGE).getValue(), 1e-9);
    }
}
