// Stand-in for Minecraft, written from this mod's calls: the crafting result slot. Nothing can be put in; taking the
// result uses up one of each stack of the grid and leaves there what the recipe gives back.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeType;

public class ResultSlot extends Slot {
    private final CraftingContainer craftSlots;

    public ResultSlot(Player player, CraftingContainer craftSlots, Container container, int slot, int x, int y) {
        super(container, slot, x, y);
        this.craftSlots = craftSlots;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return false;
    }

    /**
     * Unlike Minecraft, this stub's onTake awards no crafting stats or recipes and does not call
     * the item's crafted-by hook.
     */
    @Override
    public void onTake(Player player, ItemStack stack) {
        CraftingInput.Positioned positioned = craftSlots.asPositionedCraftInput();
        CraftingInput input = positioned.input();
        NonNullList<ItemStack> remaining = player.level() instanceof ServerLevel level
                ? level.getServer().getRecipeManager().getRecipeFor(RecipeType.CRAFTING, input, level)
                        .map(holder -> holder.value().getRemainingItems(input)).orElseGet(() -> NonNullList.withSize(input.size(), ItemStack.EMPTY))
                : NonNullList.withSize(input.size(), ItemStack.EMPTY);
        for (int y = 0; y < input.height(); y++) {
            for (int x = 0; x < input.width(); x++) {
                int slot = x + positioned.left() + (y + positioned.top()) * craftSlots.getWidth();
                ItemStack left = remaining.get(x + y * input.width());
                if (!craftSlots.getItem(slot).isEmpty()) {
                    craftSlots.removeItem(slot, 1);
                }
                if (!left.isEmpty()) {
                    // Unlike Minecraft, a remainder matching the grid stack's item and components
                    // is not added to that stack here; it goes to the inventory or is dropped.
                    if (craftSlots.getItem(slot).isEmpty()) {
                        craftSlots.setItem(slot, left);
                    } else if (!player.getInventory().add(left)) {
                        player.drop(left, false);
                    }
                }
            }
        }
        super.onTake(player, stack);
    }
}
