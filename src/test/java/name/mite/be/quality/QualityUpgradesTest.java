/*
 * Drives the smithing table and the item tooltip to check the quality system. An unactivated
 * copper template gives no result, and once activated with experience it makes a copper sword
 * Fine, with more durability, a new attack value and a quality line in its tooltip. Stacks with
 * stale base modifiers are rebuilt when their world is reopened.
 */
package name.mite.be.quality;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import name.mite.be.item.ModDataComponents;
import name.mite.be.workbench.CraftGame;

import net.minecraft.client.main.Main;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.storage.LevelResource;

import org.junit.jupiter.api.Test;

class QualityUpgradesTest {
    /**
     * The tooltip is rendered with an empty context and turned into plain strings, so single lines
     * can be compared as text.
     */
    private static List<String> tooltip(CraftGame game, ItemStack stack) {
        return stack.getTooltipLines(new Item.TooltipContext() {}, game.player, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    @Test
    void theSmithingTableGivesCopperGearFineQualityWithAnActivatedCopperTemplate() {
        try (CraftGame game = new CraftGame()) {
            game.type("/setblock 1 64 0 minecraft:smithing_table", "/give @s mite-be-2:copper_upgrade_template",
                    "/give @s minecraft:copper_sword", "/give @s minecraft:copper_ingot", "!useon 1 64 0",
                    "!click 31", "!click 0", "!click 32", "!click 1", "!click 33", "!click 2");
            // With the template not yet activated, the table offers no result.
            assertTrue(game.menuSlot(3).isEmpty());
            // 20 experience points and a use activate the template; the result is then taken from
            // slot 3 and put into the second hotbar slot, the one !slot 2 selects, and a tick lets
            // the held item's attributes update.
            game.type("!close", "/experience add @s 20 points", "!use", "!useon 1 64 0",
                    "!click 31", "!click 0", "!click 32", "!click 1", "!click 33", "!click 2", "!click 3", "!click 32", "!close",
                    "!slot 2", "/tick step 1");
            ItemStack sword = game.player.getMainHandItem();
            // Quality 0 is the tier the tooltip shows as Fine.
            assertEquals(0, sword.get(ModDataComponents.QUALITY));
            // Fine quality gives 1.2 times a plain copper sword's durability, rounded to the
            // nearest whole number.
            assertEquals(Math.round(new ItemStack(Items.COPPER_SWORD).getMaxDamage() * 1.2), sword.getMaxDamage());
            assertEquals(2.5, game.player.getAttributeValue(Attributes.ATTACK_DAMAGE));
            assertEquals("Quality: Fine", tooltip(game, sword).getLast());
        }
    }

    @Test
    void anUnactivatedTemplateShowsItsCost() {
        try (CraftGame game = new CraftGame()) {
            List<String> lines = tooltip(game, new ItemStack(name.mite.be.item.ModItems.IRON_UPGRADE_TEMPLATE));
            assertTrue(lines.contains("Cost: 100 XP points"), lines.toString());
        }
    }

    @Test
    void aQualityStackWithStaleBaseModifiersIsRebuiltWhenItsWorldIsReopened() {
        String world;
        try (CraftGame game = new CraftGame()) {
            // Both swords are Iron quality; the first also carries a stale base attack modifier of
            // 3, and the second carries no modifier component.
            game.type("/give @s minecraft:copper_sword[mite-be-2:quality=" + QualityTier.IRON.ordinal() + ",minecraft:attribute_modifiers="
                    + "[{type:\"minecraft:attack_damage\",id:\"mite-be-2:old_base\",amount:3,operation:\"add_value\",slot:\"mainhand\"}]]",
                    "/give @s minecraft:copper_sword[mite-be-2:quality=" + QualityTier.IRON.ordinal() + "]",
                    "/experience add @s 3 levels", "/damage @s 2");
            // The world's folder name is kept so that the same save can be booted again after the
            // game closes.
            world = game.server.getWorldPath(LevelResource.ROOT).getFileName().toString();
        }
        // Closing the game cleared the property, so it is set again before the reopened boot.
        System.setProperty("mitebe2.devMode", "true");
        MinecraftServer reopened = Main.start(world);
        try {
            ServerPlayer player = reopened.getPlayerList().getPlayers().getFirst();
            List<ItemAttributeModifiers.Entry> modifiers = player.getInventory().getItem(0).get(DataComponents.ATTRIBUTE_MODIFIERS).modifiers();
            // After reopening, the stale modifier has been replaced by a single modifier of 1.0.
            assertEquals(1, modifiers.size());
            assertEquals(1.0, modifiers.getFirst().modifier().amount());
            assertNull(player.getInventory().getItem(1).get(DataComponents.ATTRIBUTE_MODIFIERS)); // it matched the item: left as it was
            // Experience and health, 20 less the 2 damage, survive the save and reload as they
            // were.
            assertEquals(3, player.experienceLevel);
            assertEquals(18.0F, player.getHealth());
        } finally {
            reopened.stopServer();
            System.clearProperty("mitebe2.devMode");
        }
    }
}
