// Stand-in for Minecraft, written from this mod's calls: the anvil's menu, the item (0), what is added to it (1), the
// result (2), the inventory (3-29) and the hotbar (30-38). An enchanted book, or another of the same item, adds its
// enchantments to the item: a level the item has too goes one up when both are equal, else the higher stays, each at
// most the enchantment's maximum. Each level set costs an experience level (two from an item), paid on taking it.
package net.minecraft.world.inventory;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.state.BlockState;

public class AnvilMenu extends ItemCombinerMenu {
    private int cost;

    public AnvilMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, ContainerLevelAccess.NULL);
    }

    public AnvilMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(MenuType.ANVIL, containerId, inventory, access, ItemCombinerMenuSlotDefinition.create()
                .withSlot(0, 27, 47, stack -> true).withSlot(1, 76, 47, stack -> true).withResultSlot(2, 134, 47).build());
    }

    /** The experience levels taking the result costs. */
    public int getCost() {
        return cost;
    }

    /**
     * Unlike the game's anvil, there is no repair, renaming, prior-work penalty, incompatibility
     * check or too-expensive limit here.
     */
    @Override
    public void createResult() {
        ItemStack item = inputSlots.getItem(0);
        ItemStack addition = inputSlots.getItem(1);
        boolean book = addition.has(DataComponents.STORED_ENCHANTMENTS);
        cost = 0;
        if (item.isEmpty() || addition.isEmpty() || !book && !addition.is(item.getItem())) {
            resultSlots.setItem(0, ItemStack.EMPTY);
            return;
        }
        ItemStack result = item.copy();
        ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(EnchantmentHelper.getEnchantmentsForCrafting(result));
        for (Map.Entry<Holder<Enchantment>, Integer> added : EnchantmentHelper.getEnchantmentsForCrafting(addition).levels().entrySet()) {
            Holder<Enchantment> enchantment = added.getKey();
            int has = enchantments.getLevel(enchantment);
            int level = has == added.getValue() ? has + 1 : Math.max(has, added.getValue());
            level = Math.min(level, enchantment.value().getMaxLevel());
            enchantments.set(enchantment, level);
            cost += book ? level : level * 2;
        }
        if (cost == 0) {
            resultSlots.setItem(0, ItemStack.EMPTY);
            return;
        }
        EnchantmentHelper.setEnchantments(result, enchantments.toImmutable());
        resultSlots.setItem(0, result);
    }

    @Override
    protected boolean mayPickup(Player player, boolean hasStack) {
        return hasStack && cost > 0 && (player.hasInfiniteMaterials() || player.experienceLevel >= cost);
    }

    /** Taking the result pays the levels and uses up the item and one of what was added. */
    @Override
    protected void onTake(Player player, ItemStack stack) {
        // The game's anvil may also get damaged on use; this one never does.
        if (!player.hasInfiniteMaterials()) {
            player.giveExperienceLevels(-cost);
        }
        inputSlots.removeItem(1, 1);
        inputSlots.setItem(0, ItemStack.EMPTY);
    }

    @Override
    protected boolean isValidBlock(BlockState state) {
        return state.is(BlockTags.ANVIL);
    }
}
