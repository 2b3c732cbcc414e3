/*
 * Boots a dev-mode world per test, puts a special item in the main hand and uses it through
 * Main.act. Each test then reads back the effect: stack count, sleep debt, clock time, health,
 * blood moon or position.
 */
package name.mite.be.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import name.mite.be.event.BloodMoonMobs;
import name.mite.be.event.SleepDebt;

import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Chocolate coffee, the day crystal, the ritual knife and the warped sword, used from the hand. */
class SpecialItemsTest {
    private final MinecraftServer server = startInDevMode();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();

    /**
     * The property is set inside the initializer of the first field, so it is in place before
     * Main.start runs.
     */
    private static MinecraftServer startInDevMode() {
        System.setProperty("mitebe2.devMode", "true");
        return Main.start();
    }

    @AfterEach
    void stop() {
        server.stopServer();
        System.clearProperty("mitebe2.devMode");
    }

    /**
     * Lines starting with "!" go to Main.act as words split on spaces; all others run as commands
     * from the player's own source.
     */
    private void run(String line) {
        if (line.startsWith("!")) {
            Main.act(server, player, line.substring(1).split(" "));
        } else {
            server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
        }
    }

    private void hold(ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
    }

    @Test
    void chocolateCoffeeIsDrunkTwiceADayThenRefused() {
        // With a debt of 50, two of three uses are drunk, together taking the debt to 40, and the
        // third is refused, so one coffee stays in hand.
        SleepDebt.set(player, 50);
        hold(new ItemStack(ModItems.CHOCOLATE_COFFEE, 3));
        run("!use");
        run("!use");
        run("!use");
        assertEquals(1, player.getMainHandItem().getCount());
        assertEquals(40, SleepDebt.get(player));
        // The empty glass bottle is expected in slot 1, since slot 0 still holds the remaining
        // coffee.
        assertTrue(player.getInventory().getItem(1).is(Items.GLASS_BOTTLE));
    }

    @Test
    void theDayCrystalRefusesTheDayAndMakesANightMorning() {
        hold(new ItemStack(ModItems.DAY_CRYSTAL));
        run("!use");
        // Used in the daytime the crystal is refused and stays in hand.
        assertEquals(1, player.getMainHandItem().getCount());
        run("/time set midnight");
        run("!use");
        assertTrue(player.getMainHandItem().isEmpty());
        // At midnight the crystal is used up and the clock stands at 24000, the start of the next
        // day.
        assertEquals(24000L, server.overworld().getOverworldClockTime());
    }

    @Test
    void theRitualKnifeCutsEighteenAndCallsABloodMoonForTonight() {
        // 70 levels give the player a full 20 health, so cutting 18 leaves exactly 2.
        run("/experience add @s 70 levels");
        run("/tick step 320");
        hold(new ItemStack(ModItems.RITUAL_KNIFE));
        run("!use");
        assertEquals(2.0F, player.getHealth());
        // The clock is rounded down to the start of its day and 13000 added, giving tonight's
        // time; any clock from 0 to 23999, for example, gives 13000.
        assertTrue(BloodMoonMobs.isBloodMoon(13000L + server.overworld().getOverworldClockTime() / 24000L * 24000L));
    }

    @Test
    void theWarpedSwordWarpsTenBlocksTwiceUntilAWall() {
        ItemStack sword = new ItemStack(Items.NETHERITE_SWORD);
        sword.set(ModDataComponents.WARPED, true);
        hold(sword);
        run("/setblock 0 64 15 minecraft:stone");
        run("!use");
        // The first warp moves the player 10 blocks along z, from 0.5 to 10.5.
        assertEquals(10.5, player.getZ(), 1e-9);
        run("!use");
        // The second warp is cut short by the stone at z 15 and stops at 14.7, the player's
        // half-width of 0.3 short of the block's face.
        assertEquals(14.7, player.getZ(), 1e-9);
        run("!use");
        // Against the wall a third use does not move the player at all.
        assertEquals(14.7, player.getZ(), 1e-9);
    }
}
