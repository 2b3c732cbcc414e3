/*
 * Tests the sift core talisman. Carried anywhere in the inventory, it turns a lethal hit into 1
 * health left. A second lethal hit right after still kills, because the grace can only fire once
 * per five minutes.
 */
package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import name.mite.be.talisman.TalismanType;
import name.mite.be.talisman.Talismans;

import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SiftCoreGraceTest {
    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();

    @AfterEach
    void stop() {
        server.stopServer();
    }

    @Test
    void carryingTheSiftCoreALethalHitLeavesOneHealthOncePerFiveMinutes() {
        player.getInventory().add(new ItemStack(Talismans.item(TalismanType.SIFT_CORE)));

        // This 100 magic damage would be lethal, so the player surviving at exactly 1 health is
        // the grace working.
        player.hurtServer(player.level(), player.damageSources().magic(), 100.0F);
        assertTrue(player.isAlive());
        assertEquals(1.0F, player.getHealth());

        // Health is raised again before the second hit, so the death below comes from the cooldown
        // and not from a low health.
        player.setHealth(20.0F);
        player.hurtServer(player.level(), player.damageSources().magic(), 100.0F); // still cooling down
        assertFalse(player.isAlive());
    }
}
