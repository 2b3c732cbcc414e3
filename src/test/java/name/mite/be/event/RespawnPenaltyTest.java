/*
 * Tests the penalty for respawning after death: blindness and nausea for 200 ticks each, with
 * health set to 1. It also checks that a respawn for a changed dimension applies no effects at
 * all.
 */
package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class RespawnPenaltyTest {
    private final MinecraftServer server = Main.start();

    @AfterEach
    void stop() {
        server.stopServer();
    }

    /**
     * The player is looked up again on every call because respawning puts a new ServerPlayer in
     * the list.
     */
    private ServerPlayer player() {
        return server.getPlayerList().getPlayers().getFirst();
    }

    @Test
    void respawningFromDeathBlindsAndSickensAtOneHealth() {
        player().kill(player().level());
        Main.act(server, player(), new String[] {"respawn"});

        ServerPlayer respawned = player();
        assertEquals(200, respawned.getEffect(MobEffects.BLINDNESS).getDuration());
        assertEquals(200, respawned.getEffect(MobEffects.NAUSEA).getDuration());
        assertEquals(1.0F, respawned.getHealth());

        // Coming back alive (from the End) is no death: nothing is applied.
        ServerPlayer returned = server.getPlayerList().respawn(respawned, true, Entity.RemovalReason.CHANGED_DIMENSION);
        assertTrue(returned.getActiveEffects().isEmpty());
    }
}
