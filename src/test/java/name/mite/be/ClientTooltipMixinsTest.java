/*
 * Starts a game with Main.start and reads item tooltips as plain strings for the first player. The
 * food, hydration and torch burn-time lines appear only once the Knowledge talisman is in the
 * inventory, while the knife-cutting line shows without it. The moon infusion and netherite set
 * lines show a count that follows the boost applied and the pieces worn. Each test stops its
 * server afterwards.
 */
package name.mite.be;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import name.mite.be.mooninfuser.MoonInfusion;
import name.mite.be.talisman.TalismanType;
import name.mite.be.talisman.Talismans;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The client's tooltip lines, the food and burn-time ones only while the Knowledge talisman is carried. */
class ClientTooltipMixinsTest {
    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();

    @AfterEach
    void stop() {
        server.stopServer();
    }

    /**
     * A client tick runs before each read, and the tooltip is built for the server player with an
     * empty context and the normal flag.
     */
    private List<String> tooltip(Item item) {
        Minecraft.getInstance().tick();
        return new ItemStack(item).getTooltipLines(new Item.TooltipContext() {}, player, TooltipFlag.NORMAL)
                .stream().map(Component::getString).toList();
    }

    @Test
    void knowledgeTalismanShowsFoodAndBurnTimeLines() {
        // This line shows even without the talisman and is the tooltip's last.
        assertEquals("Can be cut into Leather with a Knife", tooltip(Items.ROTTEN_FLESH).getLast());
        assertFalse(tooltip(Items.BREAD).stream().anyMatch(line -> line.startsWith("Hunger")));
        // Adding the talisman anywhere in the inventory is enough for the gated lines to appear.
        player.getInventory().add(new ItemStack(Talismans.item(TalismanType.KNOWLEDGE)));
        assertTrue(tooltip(Items.BREAD).contains("Hunger: 5"));
        assertTrue(tooltip(Items.POTION).contains("Hydration: 4"));
        assertEquals("Burns for 15 minutes after placing", tooltip(Items.TORCH).getLast());
    }

    @Test
    void moonAndNetheriteLinesFollowTheBoostAndTheArmourWorn() {
        // One applyBoost gives a count of 1 out of 20.
        ItemStack chestplate = MoonInfusion.applyBoost(new ItemStack(Items.DIAMOND_CHESTPLATE));
        // Read directly rather than through tooltip(), so no client tick runs first.
        assertTrue(chestplate.getTooltipLines(new Item.TooltipContext() {}, player, TooltipFlag.NORMAL).stream()
                .map(Component::getString).toList().contains("Moon Infused: [1/20]"));
        // The count is of netherite pieces worn: the stack asked about is in no slot, so it reads
        // 0 until a helmet goes on the head, then 1.
        assertTrue(tooltip(Items.NETHERITE_HELMET).contains("Netherite Full Set Bonus: [0/4]"));
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.NETHERITE_HELMET));
        assertTrue(tooltip(Items.NETHERITE_HELMET).contains("Netherite Full Set Bonus: [1/4]"));
    }
}
