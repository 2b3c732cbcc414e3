// Stand-in for Minecraft, written from this mod's calls: two worn items of the same kind crafted into one, with their
// durability added up plus a twentieth of the maximum.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class RepairItemRecipe extends CustomRecipe {
    public static final RecipeSerializer<RepairItemRecipe> SERIALIZER = new CustomRecipe.Serializer<>(RepairItemRecipe::new);

    @Override
    public boolean matches(CraftingInput input, Level level) {
        var stacks = input.items().stream().filter(stack -> !stack.isEmpty()).toList();
        return stacks.size() == 2 && stacks.get(0).getItem() == stacks.get(1).getItem()
                && stacks.get(0).getCount() == 1 && stacks.get(1).getCount() == 1 && stacks.get(0).isDamageableItem();
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        var stacks = input.items().stream().filter(stack -> !stack.isEmpty()).toList();
        int max = stacks.get(0).getMaxDamage();
        int left = (max - stacks.get(0).getDamageValue()) + (max - stacks.get(1).getDamageValue()) + max / 20;
        // The result carries no enchantments here; Minecraft keeps the curses of both items.
        ItemStack result = new ItemStack(stacks.get(0).getItem());
        result.setDamageValue(Math.max(0, max - left));
        return result;
    }

    @Override
    public RecipeSerializer<RepairItemRecipe> getSerializer() {
        return SERIALIZER;
    }
}
