/*
 * Checks the world spawn anchor at 2 64 0 on a dev-mode server. Typed lines run as player
 * commands, or go to Main.act when they start with !. charged reads the block's CHARGED property.
 * The world spawn comes from the overworld's respawn data, and uses left come from its
 * WORLD_SPAWN_ANCHOR_USES attachment, read as 0 when absent.
 */
package name.mite.be.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import name.mite.be.attachment.ModAttachments;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class WorldSpawnAnchorBlockTest {
    private static final BlockPos ANCHOR = new BlockPos(2, 64, 0);
    { System.setProperty("mitebe2.devMode", "true"); } // a world created in dev mode allows commands
    private final MinecraftServer server = Main.start();

    /** /setblock and /give need dev mode. */

    @AfterEach
    void stop() {
        System.clearProperty("mitebe2.devMode");
        server.stopServer();
    }

    /**
     * Respawning replaces the ServerPlayer, so the current player is looked up on each call
     * instead of being kept in a field.
     */
    private ServerPlayer player() {
        return server.getPlayerList().getPlayers().getFirst();
    }

    private void type(String line) {
        if (line.startsWith("!")) {
            Main.act(server, player(), line.substring(1).split(" "));
        } else {
            server.getCommands().performPrefixedCommand(player().createCommandSourceStack(), line);
        }
    }

    private boolean charged() {
        return server.overworld().getBlockState(ANCHOR).getValue(WorldSpawnAnchorBlock.CHARGED);
    }

    @Test
    void aChargedAnchorIsTheWorldSpawnForFourRespawnsThenTheOldSpawnReturns() {
        BlockPos originalSpawn = server.overworld().getRespawnData().pos();
        type("/setblock 2 64 0 mite-be-2:world_spawn_anchor");
        type("!useon 2 64 0"); // an empty hand does not charge it
        assertFalse(charged());

        type("/give @s minecraft:redstone_block");
        type("!useon 2 64 0");
        assertTrue(charged());
        assertTrue(player().getInventory().getSelectedItem().isEmpty()); // the redstone block is spent
        assertEquals(ANCHOR, server.overworld().getRespawnData().pos());

        // Four respawns spend the charge. The anchor stays charged after respawns 1 to 3, and
        // after the fourth it is not and the spawn read before placement is back.
        for (int respawn = 1; respawn <= 4; respawn++) {
            player().giveExperiencePoints(160); // no resetting death, so no relocation
            type("/kill @s");
            type("!respawn");
            assertEquals(respawn < 4, charged());
        }
        assertEquals(originalSpawn, server.overworld().getRespawnData().pos());
    }

    @Test
    void breakingAChargedAnchorGivesTheOldSpawnBackAtTheNextRespawn() {
        BlockPos originalSpawn = server.overworld().getRespawnData().pos();
        type("/setblock 2 64 0 mite-be-2:world_spawn_anchor");
        type("/give @s minecraft:redstone_block");
        type("!useon 2 64 0");
        // Breaking the charged anchor before dying makes the very next respawn use the original
        // spawn.
        type("!break 2 64 0");

        player().giveExperiencePoints(160);
        type("/kill @s");
        type("!respawn");
        assertEquals(originalSpawn, server.overworld().getRespawnData().pos());
    }

    @Test
    void steppingThroughTheDeepUnderworldSpawnPortalSpendsACharge() {
        type("/setblock 2 64 0 mite-be-2:world_spawn_anchor");
        type("/give @s minecraft:redstone_block");
        type("!useon 2 64 0");
        type("/setblock 0 64 0 deepunderworld:spawnpoint_portal"); // where the player stands

        type("/tick step 1");
        // One tick on the spawnpoint_portal under the player leaves 3 uses, one fewer than the
        // four respawns the first test needs.
        assertEquals(3, server.overworld().getAttachedOrElse(ModAttachments.WORLD_SPAWN_ANCHOR_USES, 0));
    }
}
