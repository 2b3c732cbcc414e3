/*
 * Runs /torch twice as the first player without operator rights and checks both replies. It then
 * checks that inventory slot 0 holds exactly one glowstone torch, so the second run gave nothing
 * more.
 */
package name.mite.be.command;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import name.mite.be.block.ModBlocks;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** /torch gives one free glowstone torch. */
class TorchCommandTest {
    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
    private final List<String> messages = new ArrayList<>();

    @AfterEach
    void stop() {
        server.stopServer();
    }

    private void run(String command) {
        messages.clear();
        // Level 0 means no operator rights, so /torch must be usable by ordinary players.
        server.getCommands().performPrefixedCommand(new CommandSourceStack(m -> messages.add(m.getString()), player, server, 0), command);
    }

    @Test
    void givesOneGlowstoneTorchOnlyOnce() {
        run("/torch");
        assertEquals(List.of("Here's your one free Glowstone Torch, don't lose it!"), messages);
        run("/torch");
        assertEquals(List.of("You've already redeemed your free Glowstone Torch."), messages);
        // A count of 1 in slot 0 after two runs shows that the refused second run added no torch.
        assertEquals(ModBlocks.GLOWSTONE_TORCH_ITEM, player.getInventory().getItem(0).getItem());
        assertEquals(1, player.getInventory().getItem(0).getCount());
    }
}
