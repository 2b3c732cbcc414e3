/*
 * Builds a water filter and uses items on it through Main.act, capturing command replies to check
 * block states. useOn selects an item, uses it on a position, and then steps ten ticks so the next
 * use is not refused by the filter's interaction limit. The first test places the filter, pours a
 * bucket into its upper half, inserts a cartridge and lets it filter. It then reads the block
 * entity's counters and refills a water bag from the filter.
 */
package name.mite.be.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import name.mite.be.item.ModItems;
import name.mite.be.item.WaterBagItem;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Water poured into the filter is filtered over ticks, wearing the cartridge; a sneaking player refills a water bag. */
class WaterFilterBlockTest {
    { System.setProperty("mitebe2.devMode", "true"); } // a world created in dev mode allows commands
    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
    private final List<String> messages = new ArrayList<>();

    @AfterEach
    void stop() {
        System.clearProperty("mitebe2.devMode");
        server.stopServer();
    }

    private void run(String line) {
        messages.clear();
        if (line.startsWith("!")) {
            Main.act(server, player, line.substring(1).split(" "));
        } else {
            server.getCommands().performPrefixedCommand(new CommandSourceStack(m -> messages.add(m.getString()), player, server, 4), line);
        }
    }

    private void useOn(ItemStack held, String pos) {
        player.getInventory().setSelectedItem(held);
        run("!useon " + pos);
        run("/tick step 10"); // the filter takes one interaction per 10 ticks
    }

    @Test
    void pouredWaterIsFilteredWearingTheCartridgeAndRefillsAWaterBag() {
        // Used against 2 63 0, the filter fills 2 64 0 and 2 65 0 as its two halves, and its block
        // entity sits at the lower one.
        useOn(new ItemStack(ModBlocks.WATER_FILTER), "2 63 0");
        useOn(new ItemStack(Items.WATER_BUCKET), "2 65 0");
        ItemStack cartridge = new ItemStack(ModItems.WATER_FILTER_CARTRIDGE);
        useOn(cartridge, "2 64 0");
        assertEquals(0, cartridge.getCount());
        run("/tick step 110"); // with the 10 above, three 40-tick cycles
        WaterFilterBlockEntity filter = (WaterFilterBlockEntity) player.level().getBlockEntity(new BlockPos(2, 64, 0));
        // After 120 ticks, three cycles of 40, the counters read 1 raw water, 3 filtered water and
        // 61 cartridge uses left.
        assertEquals(List.of(1, 3, 61), List.of(filter.getRawWater(), filter.getFilteredWater(), filter.getFilterUsesRemaining()));
        run("/execute if block 2 65 0 mite-be-2:water_filter[half=upper,level=1]");
        assertEquals(List.of("Test passed"), messages);

        ItemStack bag = new ItemStack(ModItems.WATER_BAG);
        bag.setDamageValue(5);
        player.getInventory().setSelectedItem(bag);
        run("!useon 2 65 0"); // standing, the bag does nothing to the filter
        // A bag with damage 5 reads 15 charges. The sneaking use raises it to 18 and empties the
        // filtered water to 0.
        assertEquals(15, WaterBagItem.charges(bag));
        run("!sneak");
        run("!useon 2 65 0");
        assertEquals(List.of(18, 0), List.of(WaterBagItem.charges(bag), filter.getFilteredWater()));
    }

    @Test
    void aFilterWithNoRoomForItsUpperHalfIsNotPlaced() {
        run("/setblock 2 65 0 minecraft:stone");
        ItemStack filter = new ItemStack(ModBlocks.WATER_FILTER);
        useOn(filter, "2 63 0");
        // Stone at 2 65 0 blocks the upper half, so the stack keeps its one filter and 2 64 0
        // stays air.
        assertEquals(1, filter.getCount());
        assertTrue(player.level().getBlockState(new BlockPos(2, 64, 0)).isAir());
    }
}
