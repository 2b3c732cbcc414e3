/*
 * Feeds the first player by running Main.act's "use" action with the item in hand. It checks food
 * level, health and nutrition against the mod's food overrides. Before each test the player's food
 * is set to 3, below full, so there is room for each gain to show.
 */
package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import name.mite.be.attachment.ModAttachments;

import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FoodOverridesTest {
    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();

    /**
     * This runs after the field initializers, so the server and player already exist.
     */
    @BeforeEach
    void hungry() {
        player.setAttached(ModAttachments.WELCOME_FEED_TICKS, 0);
        player.getFoodData().setFoodLevel(3);
    }

    @AfterEach
    void stop() {
        server.stopServer();
    }

    @Test
    void sugarCaneEatenGivesOneFood() {
        // The stack of 2 is what "use" eats from in the main hand, so one cane remains.
        player.getInventory().add(new ItemStack(Items.SUGAR_CANE, 2));

        Main.act(server, player, new String[] {"use"});

        assertEquals(4, player.getFoodData().getFoodLevel());
        assertEquals(1, player.getMainHandItem().getCount());
    }

    @Test
    void anAppleEatenGivesItsFourFoodAndFeedsThePhytonutrients() {
        // Eating cooked beef first sets a known nutrition state. The food level is then set to 1,
        // so the apple's 4 brings it to 5.
        NutritionSystem.onEat(player, Items.COOKED_BEEF);
        player.getFoodData().setFoodLevel(1);
        player.getInventory().add(new ItemStack(Items.APPLE));

        Main.act(server, player, new String[] {"use"});

        assertEquals(5, player.getFoodData().getFoodLevel());
        assertEquals(75, NutritionSystem.getPhytonutrients(player));
    }

    @Test
    void farmersDelightMelonJuiceHealsHalfAPoint() {
        player.setHealth(3.0F);
        // Melon juice is looked up by its namespaced id in the item registry.
        player.getInventory().add(new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("farmersdelight", "melon_juice"))));

        Main.act(server, player, new String[] {"use"});

        // From 3.0 health, drinking must add exactly 0.5.
        assertEquals(3.5F, player.getHealth());
    }
}
