/*
 * Gives the player a damaged elytra with mending and shift-clicks it from the first hotbar slot,
 * menu slot 36, into its own slot. The test then checks gliding, wear over time, repair by an
 * experience orb, the end of the glide when the slot is emptied, and the end of the glide on
 * landing. EquippedElytra is read and cleared directly, and the type helper sends "!" lines to
 * Main.act and the rest to the command dispatcher.
 */
package name.mite.be.elytra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** An elytra in its own slot lets the player glide, wears a point every 20 ticks, is mended by experience; landing ends the glide. */
class ElytraSlotTest {
    private final MinecraftServer server = start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();

    private static MinecraftServer start() {
        System.setProperty("mitebe2.devMode", "true");
        return Main.start();
    }

    @AfterEach
    void stop() {
        server.stopServer();
        System.clearProperty("mitebe2.devMode");
    }

    private void type(String... lines) {
        for (String line : lines) {
            if (line.startsWith("!")) {
                Main.act(server, player, line.substring(1).split(" "));
            } else {
                server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
            }
        }
    }

    @Test
    void theSlotElytraGlidesWearsAndIsMendedByExperience() {
        type("/give @s minecraft:elytra[enchantments={\"minecraft:mending\":1},damage=100]", "!click 36 shift",
                "/tp @s 0.5 100 0.5", "!jump", "/tick step 40");
        assertTrue(player.isFallFlying());
        assertEquals(102, EquippedElytra.get(player).getDamageValue());
        // An orb worth 10 experience repairs 20 damage, two points per experience, and leaves
        // nothing for the player's total.
        type("/summon minecraft:experience_orb ~ ~ ~ {Value:10}", "/tick step 1");
        assertEquals(82, EquippedElytra.get(player).getDamageValue());
        assertEquals(0, player.totalExperience);
        // Emptying the slot ends the glide on the next tick.
        EquippedElytra.set(player, ItemStack.EMPTY);
        type("/tick step 1");
        assertFalse(player.isFallFlying());
        type("/give @s minecraft:elytra", "!click 36 shift", "!jump");
        assertTrue(player.isFallFlying());
        // Moving to y 64, at ground level, makes the player land within one tick.
        type("/tp @s 0.5 64 0.5", "/tick step 1");
        assertFalse(player.isFallFlying());
    }
}
