/*
 * Tests the needs caps on a fresh dev-mode server. Max health grows with experience level, and
 * health is filled to the new max. Food, saturation and water stay at or below twice the hearts,
 * which is 6 for the starting 6 health. A new player is fed for 6000 ticks, while a player with
 * recorded play time is marked as granted and never gets a feed counter. Unlike some other tests,
 * run here never clears messages, so feedback from all commands in a test accumulates.
 */
package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import homeostatic.network.IWater;
import homeostatic.platform.Services;

import name.mite.be.attachment.ModAttachments;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.food.FoodData;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Max hearts by level, food and water bound to the hearts, the welcome feed. */
class NeedsCapsTest {
    { System.setProperty("mitebe2.devMode", "true"); } // a world created in dev mode allows commands
    /**
     * The dev-mode property set just above is already in place when Main.start runs, because the
     * initializers run in textual order.
     */
    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
    private final List<String> messages = new ArrayList<>();

    /** The host commands below need dev mode. */

    @AfterEach
    void stop() {
        // Cleared after each test so the property does not reach servers started later in the same
        // JVM.
        System.clearProperty("mitebe2.devMode");
        server.stopServer();
    }

    private void run(String command) {
        // Runs at permission level 2, and feedback is appended without clearing.
        server.getCommands().performPrefixedCommand(new CommandSourceStack(m -> messages.add(m.getString()), player, server, 2), command);
    }

    @Test
    void twentyLevelsRaiseMaxHealthByTwoHeartsAndFillThem() {
        run("/tick step 1");
        // A level-0 player starts at 6 max health, which is three hearts.
        assertEquals(6.0F, player.getMaxHealth());
        assertEquals(6.0F, player.getHealth());

        run("/experience add @s 20 levels");
        run("/tick step 1");
        // Index 1 because messages accumulate: the first /tick step's feedback is at index 0.
        assertEquals("Gave 20 experience levels to Player", messages.get(1));
        // Twenty levels add 4 health (two hearts), going from 6 to 10, and health is filled up to
        // match.
        assertEquals(10.0F, player.getMaxHealth());
        assertEquals(10.0F, player.getHealth());
    }

    @Test
    void foodSaturationAndWaterNeverExceedTwiceTheHearts() {
        // The welcome-feed counter is zeroed before any tick, so these readings come from the caps
        // alone.
        player.setAttached(ModAttachments.WELCOME_FEED_TICKS, 0);
        IWater water = Services.PLATFORM.getWaterCapabilty(player).orElseThrow();
        FoodData food = player.getFoodData();
        run("/tick step 5");
        assertEquals(6, food.getFoodLevel());
        // After five ticks, food and water sit at 6, twice the three hearts, with saturation at 5.
        assertEquals(5.0F, food.getSaturationLevel());
        assertEquals(6, water.getWaterLevel());

        food.setSaturation(20.0F);
        water.setWaterSaturationLevel(20.0F);
        run("/tick step 5");
        // Saturations forced to 20 are pulled back to 6 within five ticks, the same bound as food.
        assertEquals(6.0F, food.getSaturationLevel());
        assertEquals(6.0F, water.getWaterSaturationLevel());
    }

    @Test
    void aNewPlayerIsFedForSixThousandTicksButNotOneWhoHasPlayedBefore() {
        FoodData food = player.getFoodData();
        food.setFoodLevel(1);
        food.setSaturation(0.0F);
        run("/tick step 1");
        // The next tick refills food from 1 to 6 with saturation 6.
        assertEquals(6, food.getFoodLevel());
        assertEquals(6.0F, food.getSaturationLevel());
        // 1 + 5999 = 6000 ticks have now passed, so the feed is over and the food set to 1 stays
        // at 1 on the following tick.
        run("/tick step 5999");
        food.setFoodLevel(1);
        run("/tick step 1");
        assertEquals(1, food.getFoodLevel());

        ServerPlayer veteran = new ServerPlayer(server, server.overworld(), "Veteran");
        // A play-time stat of 401 makes this player count as having played before they join.
        veteran.getStats().increment(Stats.CUSTOM, Stats.PLAY_TIME, 401);
        server.getPlayerList().placeNewPlayer(veteran);
        // Joining marks the feed as granted but starts no counter for it.
        assertEquals(true, veteran.getAttachedOrElse(ModAttachments.WELCOME_FEED_GRANTED, false));
        assertNull(veteran.getAttachedOrElse(ModAttachments.WELCOME_FEED_TICKS, null));
    }
}
