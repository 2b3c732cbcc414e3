package name.mite.be.quality;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import name.mite.be.MiteBe2;
import name.mite.be.item.ModDataComponents;
import name.mite.be.workbench.CraftGame;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;

import org.junit.jupiter.api.Test;

class QualityUpgradesTest {
    private static List<String> tooltip(CraftGame game, ItemStack stack) {
        return stack.getTooltipLines(new Item.TooltipContext() {}, game.player, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    @Test
    void theSmithingTableGivesCopperGearFineQualityWithAnActivatedCopperTemplate() {
        try (CraftGame game = new CraftGame()) {
            game.type("/setblock 1 64 0 minecraft:smithing_table", "/give @s mite-be-2:copper_upgrade_template",
                    "/give @s minecraft:copper_sword", "/give @s minecraft:copper_ingot", "!useon 1 64 0",
                    "!click 31", "!click 0", "!click 32", "!click 1", "!click 33", "!click 2");
            assertTrue(game.menuSlot(3).isEmpty());
            game.type("!close", "/experience add @s 20 points", "!use", "!useon 1 64 0",
                    "!click 31", "!click 0", "!click 32", "!click 1", "!click 33", "!click 2", "!click 3", "!click 32", "!close",
                    "!slot 2", "/tick step 1");
            ItemStack sword = game.player.getMainHandItem();
            assertEquals(0, sword.get(ModDataComponents.QUALITY));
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
    void aQualityStackWithStaleBaseModifiersIsRebuiltOnJoin() {
        try (CraftGame game = new CraftGame()) {
            ItemStack sword = new ItemStack(Items.COPPER_SWORD);
            sword.set(ModDataComponents.QUALITY, QualityTier.IRON.ordinal());
            sword.set(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.builder().add(Attributes.ATTACK_DAMAGE,
                    new AttributeModifier(MiteBe2.id("old_base"), 3.0, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).build());
            game.player.getInventory().add(sword);
            ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(game.player.connection, game.player.connection, game.server);
            List<ItemAttributeModifiers.Entry> modifiers = game.player.getInventory().getItem(0).get(DataComponents.ATTRIBUTE_MODIFIERS).modifiers();
            assertEquals(1, modifiers.size());
            assertEquals(1.0, modifiers.getFirst().modifier().amount());
        }
    }
}
