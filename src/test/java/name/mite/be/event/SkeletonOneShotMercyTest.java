/*
 * Tests the mercy against skeleton arrows. Up to level 9, a lethal arrow hit leaves the player at
 * 1 health, and a further hit at 1 health kills. At level 10 the hit kills outright. Each test
 * builds its arrow damage from a skeleton summoned into the dev-mode world.
 */
package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Each test starts a fresh dev-mode server and takes its first player.
 */
class SkeletonOneShotMercyTest {
    { System.setProperty("mitebe2.devMode", "true"); } // a world created in dev mode allows commands
    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();

    /** /summon needs dev mode. */

    @AfterEach
    void stop() {
        System.clearProperty("mitebe2.devMode");
        server.stopServer();
    }

    /**
     * Summons a skeleton, then takes the first AbstractSkeleton found among the overworld's
     * entities as both the direct and the causing entity of an arrow damage source. If the summon
     * made none, it fails the test with an AssertionError.
     */
    private DamageSource arrowFromASkeleton() {
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "/summon minecraft:skeleton 0.5 64 10.5");
        for (Entity entity : server.overworld().getAllEntities()) {
            if (entity instanceof AbstractSkeleton skeleton) {
                return player.damageSources().source(DamageTypes.ARROW, skeleton, skeleton);
            }
        }
        throw new AssertionError("no skeleton summoned");
    }

    @Test
    void aLethalSkeletonHitLeavesOneHealthUpToLevelNineAndKillsAtTen() {
        DamageSource arrow = arrowFromASkeleton();
        // Starting from level 0, this leaves the player at level 9, the highest level still
        // spared.
        player.giveExperienceLevels(9);
        player.hurtServer(player.level(), arrow, 100.0F);
        assertTrue(player.isAlive());
        assertEquals(1.0F, player.getHealth());

        // Mercy needs more than 1 health to leave behind, so this second lethal hit kills.
        player.hurtServer(player.level(), arrow, 100.0F); // at 1 health there is no mercy left
        assertFalse(player.isAlive());
    }

    @Test
    void atLevelTenTheSkeletonKills() {
        DamageSource arrow = arrowFromASkeleton();
        // Level 10 gets no mercy, so the same 100 damage kills.
        player.giveExperienceLevels(10);
        player.hurtServer(player.level(), arrow, 100.0F);
        assertFalse(player.isAlive());
    }
}
