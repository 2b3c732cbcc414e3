/*
 * Checks where a player respawns. After a death that resets progress, the player's set respawn
 * point is cleared and they come back 200 to 2000 blocks from the world spawn. After a death at
 * level 10, they come back within the normal radius. Respawning goes through Main.act.
 */
package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.LevelData;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LowLevelDeathSpawnRadiusTest {
    private final MinecraftServer server = Main.start();

    @AfterEach
    void stop() {
        server.stopServer();
    }

    /**
     * Looked up each time because a respawn replaces the player object in the list.
     */
    private ServerPlayer player() {
        return server.getPlayerList().getPlayers().getFirst();
    }

    private ServerPlayer dieAndRespawn() {
        player().kill(player().level());
        Main.act(server, player(), new String[] {"respawn"});
        return player();
    }

    private static double distanceFromSpawn(ServerPlayer player) {
        // Horizontal distance from the centre of block 0, 0.
        return Math.hypot(player.getX() - 0.5, player.getZ() - 0.5);
    }

    @Test
    void aResettingDeathAloneRespawnsFarFromWorldSpawnOnce() {
        server.tickServer();
        // The tick lets the locked gamerules apply, which puts the respawn radius at 10.
        assertEquals(10, server.getGameRules().get(GameRules.RESPAWN_RADIUS));
        // Sets a respawn point near the origin, which the resetting death must clear.
        player().setRespawnPosition(new ServerPlayer.RespawnConfig(
                LevelData.RespawnData.of(Level.OVERWORLD, new BlockPos(5, 64, 5), 0.0F, 0.0F), false), false);

        ServerPlayer respawned = dieAndRespawn(); // level 0: the death resets
        assertNull(respawned.getRespawnConfig());
        double distance = distanceFromSpawn(respawned);
        // 200 to 2000 blocks, with 15 blocks of slack at each end.
        assertTrue(distance >= 200 - 15 && distance <= 2000 + 15, "respawned " + distance + " blocks away");

        respawned.giveExperiencePoints(160); // level 10: an ordinary death respawns within the radius again
        assertTrue(distanceFromSpawn(dieAndRespawn()) <= 15);
    }
}
