/*
 * Builds tooltips for fresh one-item stacks and compares their text, turning each Component into a
 * plain string. The started server's player is passed as the viewer, with the normal rather than
 * the advanced tooltip flag and an empty TooltipContext.
 */
package name.mite.be;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import name.mite.be.item.ModItems;

import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** A stack's tooltip ends with the mod's lines: the item's description, the hammer's 3x3 line, the Farmer's Delight knife note. */
class ItemDescriptionTooltipMixinTest {
    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();

    @AfterEach
    void stop() {
        server.stopServer();
    }

    private List<String> tooltip(Item item) {
        return new ItemStack(item).getTooltipLines(new Item.TooltipContext() {}, player, TooltipFlag.NORMAL)
                .stream().map(Component::getString).toList();
    }

    @Test
    void warhammerAndDiamondKnifeShowTheirLines() {
        assertEquals("Mines in a 3x3 area", tooltip(ModItems.IRON_WARHAMMER).getLast());
        assertEquals("Breaks leaves instantly", tooltip(ModItems.DIAMOND_KNIFE).getLast());
        // The iron knife gets no extra line, so its tooltip holds a single line.
        assertEquals(1, tooltip(ModItems.IRON_KNIFE).size());
        // The iron_knife looked up in the item registry under the farmersdelight namespace must
        // end with the crafting note.
        assertEquals("Cannot replace MiTE knives in crafting",
                tooltip(BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("farmersdelight", "iron_knife"))).getLast());
    }
}
