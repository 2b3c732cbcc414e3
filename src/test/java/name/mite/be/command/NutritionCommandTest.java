/*
 * Tests /nutrition's report and the two nutrition bars. Food is eaten either through the "use"
 * action on a held item or straight through NutritionSystem.onEat, and ticks are run from the
 * server's own command source.
 */
package name.mite.be.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import homeostatic.network.IWater;
import homeostatic.platform.Services;

import name.mite.be.effect.ModMobEffects;
import name.mite.be.event.NutritionSystem;
import name.mite.be.spoilage.Curing;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** `/nutrition` and the nutrition bars. */
class NutritionCommandTest {
    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
    private final List<String> messages = new ArrayList<>();

    @AfterEach
    void stop() {
        server.stopServer();
    }

    /**
     * messages is cleared before each command, so each assertion sees only that command's replies.
     */
    private void run(CommandSourceStack source, String command) {
        messages.clear();
        server.getCommands().performPrefixedCommand(source, command);
    }

    @Test
    void printsTheBarsToAPlayerAndRefusesAnyOtherSource() {
        run(new CommandSourceStack(m -> messages.add(m.getString()), player, server, 0), "/nutrition");
        assertEquals(List.of("=== Nutrition ===", "Protein: 100/100", "Photonutrients: 100/100", "Difference: 0"), messages);

        // A source with no entity is refused with the player-required message, even at permission
        // level 4.
        run(new CommandSourceStack(m -> messages.add(m.getString()), null, server, 4), "/nutrition");
        assertEquals(List.of("A player is required to run this command here"), messages);
    }

    @Test
    void eatingCookedBeefRaisesProteinAndCuredMeatCostsTwoWater() {
        // orElseThrow fails the test at once if the player has no water capability.
        IWater water = Services.PLATFORM.getWaterCapabilty(player).orElseThrow();
        server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), "/give Player minecraft:cooked_beef 2");
        // Five ticks pass before the beef is used.
        server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), "/tick step 5");
        Main.act(server, player, new String[] {"use"});
        // Eating the beef leaves protein at its full 100 and drops photonutrients from 100 to 70;
        // water is then 6.
        assertEquals(100, NutritionSystem.getProtein(player));
        assertEquals(70, NutritionSystem.getPhytonutrients(player));
        assertEquals(6, water.getWaterLevel());

        // The second beef, still in the main hand, is cured before it is eaten.
        Curing.apply(player.getMainHandItem());
        Main.act(server, player, new String[] {"use"});
        assertEquals(40, NutritionSystem.getPhytonutrients(player));
        // The cured beef takes photonutrients from 70 to 40 and water from 6 to 4, two water.
        assertEquals(4, water.getWaterLevel());
    }

    @Test
    void cookedBeefOverflowsIntoTheOtherBarBothDecayAndAGapOfSixtyUnbalancesTheDiet() {
        // onEat gives the same result as eating through the item use: 100 protein and 70
        // photonutrients.
        NutritionSystem.onEat(player, Items.COOKED_BEEF);
        assertEquals(100, NutritionSystem.getProtein(player));
        assertEquals(70, NutritionSystem.getPhytonutrients(player));

        server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), "/tick step 600");
        // Over 600 ticks, each bar drops by one, and the 30 gap does not bring the effect.
        assertEquals(99, NutritionSystem.getProtein(player));
        assertEquals(69, NutritionSystem.getPhytonutrients(player));
        assertFalse(player.hasEffect(ModMobEffects.UNBALANCED_DIET));

        NutritionSystem.onEat(player, Items.COOKED_BEEF);
        server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), "/tick step 20");
        // After a second beef and 20 ticks, the gap reaches 60 and the player gets the unbalanced
        // diet effect.
        assertEquals(60, NutritionSystem.getDifference(player));
        assertTrue(player.hasEffect(ModMobEffects.UNBALANCED_DIET));
    }
}
