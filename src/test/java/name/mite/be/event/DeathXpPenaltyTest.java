/*
 * Exercises DeathXpPenalty's bookkeeping. Stored experience is added to the player's own points to
 * give a combined level, and that level decides whether a death resets. A death costs five levels
 * of the player's own points. Withdrawals clamp the stored total at zero, and stored points carry
 * over onto the respawned player. Every test starts its own server and stops it afterwards.
 */
package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DeathXpPenaltyTest {
    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();

    @AfterEach
    void stop() {
        server.stopServer();
    }

    @Test
    void storedXpCountsTowardTheCombinedLevelAndOutlivesDeath() {
        player.giveExperiencePoints(16); // level 2 of its own: a death would reset
        assertTrue(DeathXpPenalty.resetsOnDeath(player));

        DeathXpPenalty.addStoredXp(player, 100); // 116 combined points: level 8
        assertEquals(8, DeathXpPenalty.combinedLevel(player));
        assertFalse(DeathXpPenalty.resetsOnDeath(player));
        assertEquals(0, DeathXpPenalty.remainingEquippedXp(player)); // 5 levels cost 85 points, more than its own 16

        DeathXpPenalty.addStoredXp(player, -500); // withdrawals never go below zero
        assertEquals(0, DeathXpPenalty.storedXp(player));

        DeathXpPenalty.addStoredXp(player, 40);
        player.kill(player.level());
        // The respawn returns a new player object, so the 40 stored points are read from it.
        ServerPlayer respawned = server.getPlayerList().respawn(player, false, net.minecraft.world.entity.Entity.RemovalReason.KILLED);
        assertEquals(40, DeathXpPenalty.storedXp(respawned));
    }

    @Test
    void aDeathAtLevelTenLeavesTheXpOfLevelFive() {
        player.giveExperiencePoints(160);
        assertEquals(10, player.experienceLevel);
        // Five levels below level 10 is level 5, which begins at 7+9+11+13+15 = 55 points.
        assertEquals(55, DeathXpPenalty.remainingEquippedXp(player)); // 55 points: exactly level 5
    }

    @Test
    void aDeathAtLevelTwentyFiveLeavesLevelTwentyAtAnEmptyBar() {
        // The same server and player run a real death here, so the penalty is seen on the
        // respawned player.
        player.giveExperienceLevels(25);
        player.kill(player.level());
        ServerPlayer respawned = server.getPlayerList().respawn(player, false, net.minecraft.world.entity.Entity.RemovalReason.KILLED);
        assertEquals(20, respawned.experienceLevel);
        assertEquals(0.0F, respawned.experienceProgress);
        // Level 20 begins at 550 total points. Dropping 25 levels by five lands exactly on that
        // boundary, so the bar is empty.
        assertEquals(550, respawned.totalExperience);
    }
}
