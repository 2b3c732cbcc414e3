/*
 * Gives the first player 100 experience points and runs "xp" straight through the Brigadier
 * dispatcher at permission level 0. It checks both the int the command returns and its single chat
 * line.
 */
package name.mite.be.command;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class XpCommandTest {
    private final MinecraftServer server = Main.start();

    @AfterEach
    void stop() {
        server.stopServer();
    }

    @Test
    void tellsAPlayerWithoutOperatorRightsTheirPointsAndLevel() throws CommandSyntaxException {
        ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
        player.giveExperiencePoints(100);
        List<String> messages = new ArrayList<>();

        // The dispatcher takes the command without a leading slash and returns the command's
        // result value, which here is the point total.
        int result = server.getCommands().getDispatcher().execute("xp",
                new CommandSourceStack(message -> messages.add(message.getString()), player, server, 0));

        assertEquals(100, result);
        // Under the vanilla curve, 91 points reach level 7 and level 8 needs 112, so 100 points is
        // level 7.
        assertEquals(List.of("You have 100 XP point(s) (level 7)."), messages);
    }
}
