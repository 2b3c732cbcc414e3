/*
 * Tests that respawning after death gives slowness IV and resistance III for 100 ticks, which is
 * five seconds. Effect amplifiers count from zero, so 3 and 2 are levels IV and III.
 */
package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class RespawnTurtleMasterTest {
    private final MinecraftServer server = Main.start();

    @AfterEach
    void stop() {
        server.stopServer();
    }

    @Test
    void respawningFromDeathGivesSlownessFourAndResistanceThreeForFiveSeconds() {
        ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
        player.kill(player.level());
        Main.act(server, player, new String[] {"respawn"});

        // Looked up again because the respawn replaced the player object read before the death.
        ServerPlayer respawned = server.getPlayerList().getPlayers().getFirst();
        MobEffectInstance slowness = respawned.getEffect(MobEffects.SLOWNESS);
        MobEffectInstance resistance = respawned.getEffect(MobEffects.RESISTANCE);
        assertEquals(3, slowness.getAmplifier());
        // Both effects last 100 ticks, which is five seconds at 20 ticks a second.
        assertEquals(100, slowness.getDuration());
        assertEquals(2, resistance.getAmplifier());
        assertEquals(100, resistance.getDuration());
    }
}
