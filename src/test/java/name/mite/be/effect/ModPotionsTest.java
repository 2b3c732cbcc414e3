/*
 * Places a brewing stand and gives the player an awkward potion, a hardstone ingot, blaze powder
 * and redstone. "!" lines drive Main.act to open the stand and shift-click the items in. Ticks are
 * then stepped to check the resistance brew, the redstone upgrade to long resistance and the fuel
 * left, and finally the potion is taken out and drunk. The same stand entity is read throughout,
 * with slot 0 holding the potion and slot 3 the ingredient.
 */
package name.mite.be.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.entity.BrewingStandBlockEntity;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ModPotionsTest {
    /**
     * This field initializer calls startInDevMode, so the property is set before the world is
     * created.
     */
    private final MinecraftServer server = startInDevMode();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();

    /** Dev mode lets the player use the game's own commands in a private world. */
    private static MinecraftServer startInDevMode() {
        System.setProperty("mitebe2.devMode", "true");
        return Main.start();
    }

    @AfterEach
    void stop() {
        server.stopServer();
        System.clearProperty("mitebe2.devMode");
    }

    private void run(String line) {
        // A line starting with "!" is split on spaces into arguments for Main.act; any other line
        // runs as a game command.
        if (line.startsWith("!")) {
            Main.act(server, player, line.substring(1).split(" "));
        } else {
            server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
        }
    }

    private PotionContents brewed(BrewingStandBlockEntity stand) {
        // A slot with no potion contents reads as EMPTY, so the checks below never get null.
        return stand.getItem(0).getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY);
    }

    @Test
    void aBrewingStandTurnsAnAwkwardPotionAndAHardstoneIngotIntoResistanceAndRedstoneMakesItLongToDrink() {
        run("/setblock 1 64 0 minecraft:brewing_stand");
        run("/give @s minecraft:potion[potion_contents=\"minecraft:awkward\"]");
        run("/give @s mite-be-2:hardstone_ingot");
        run("/give @s minecraft:blaze_powder");
        run("/give @s minecraft:redstone");
        run("!useon 1 64 0");
        // The brewing menu has 5 stand slots and 27 inventory slots, so 32 to 35 are the hotbar
        // slots holding the four given items in order.
        run("!click 32 shift");
        run("!click 33 shift");
        run("!click 34 shift");
        BrewingStandBlockEntity stand = (BrewingStandBlockEntity) server.overworld().getBlockEntity(new BlockPos(1, 64, 0));

        // At 400 ticks the potion is still awkward; the brew completes on the next tick.
        run("/tick step 400");
        assertTrue(brewed(stand).is(Potions.AWKWARD));
        run("/tick step 1");
        assertTrue(brewed(stand).is(ModPotions.RESISTANCE));
        // The hardstone ingot in the ingredient slot was used up by the brew.
        assertTrue(stand.getItem(3).isEmpty());
        MobEffectInstance resistance = brewed(stand).getAllEffects().getFirst();
        assertEquals(MobEffects.RESISTANCE, resistance.getEffect());
        // 3600 ticks is three minutes of resistance.
        assertEquals(3600, resistance.getDuration());

        // Shift-clicks the redstone from hotbar slot 35 into the ingredient slot, then waits one
        // full brew.
        run("!click 35 shift");
        run("/tick step 401");
        assertTrue(brewed(stand).is(ModPotions.LONG_RESISTANCE));
        assertEquals(9600, brewed(stand).getAllEffects().getFirst().getDuration());
        // Blaze powder gives 20 fuel and each brew uses one, so 18 are left after two brews.
        assertEquals(18, stand.getFuel());

        // Picks the potion up from stand slot 0 and puts it in the first hotbar slot. After the
        // menu closes, !use drinks it.
        run("!click 0");
        run("!click 32");
        run("!close");
        run("!use");
        // The drunk potion gives the full 9600 ticks, eight minutes.
        assertEquals(9600, player.getEffect(MobEffects.RESISTANCE).getDuration());
    }
}
