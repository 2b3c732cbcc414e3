// Stand-in for Minecraft, written for the start's brewing stand: slots 0-2 hold the bottles, 3 the ingredient, 4 the
// blaze powder fuel; 5-31 are the player's inventory and 32-40 the hotbar.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionBrewing;

public class BrewingStandMenu extends AbstractContainerMenu {
    private static final int INGREDIENT_SLOT = 3;
    private static final int FUEL_SLOT = 4;
    private static final int INVENTORY_START = 5;
    private static final int HOTBAR_START = 32;
    private static final int END = 41;

    private final Container brewingStand;

    public BrewingStandMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, new SimpleContainer(5));
    }

    public BrewingStandMenu(int containerId, Inventory inventory, Container brewingStand) {
        super(MenuType.BREWING_STAND, containerId);
        this.brewingStand = brewingStand;
        PotionBrewing brewing = inventory.player.level().potionBrewing();
        for (int i = 0; i < 3; i++) {
            // The middle bottle slot sits at y 44 here, above the other two at 51, while Minecraft
            // places it lower, at 58.
            addSlot(new Slot(brewingStand, i, 56 + i * 23, 51 - (i % 2) * 7) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return isBottle(stack);
                }

                @Override
                public int getMaxStackSize() {
                    return 1;
                }
            });
        }
        addSlot(new Slot(brewingStand, INGREDIENT_SLOT, 79, 17) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return brewing.isIngredient(stack);
            }
        });
        addSlot(new Slot(brewingStand, FUEL_SLOT, 17, 17) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return isFuel(stack);
            }
        });
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                addSlot(new Slot(inventory, 9 + row * 9 + column, 8 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            addSlot(new Slot(inventory, column, 8 + column * 18, 142));
        }
    }

    /**
     * Only plain potions and glass bottles count here, while Minecraft's bottle slots also take
     * splash and lingering potions.
     */
    private static boolean isBottle(ItemStack stack) {
        return stack.is(Items.POTION) || stack.is(Items.GLASS_BOTTLE);
    }

    private static boolean isFuel(ItemStack stack) {
        return stack.is(Items.BLAZE_POWDER);
    }

    @Override
    public boolean stillValid(Player player) {
        return brewingStand.stillValid(player);
    }

    /** Shift-click: out of the stand into the inventory; from the inventory to the slot that takes it, else across. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack before = stack.copy();
        boolean moved;
        if (index < INVENTORY_START) {
            moved = moveItemStackTo(stack, INVENTORY_START, END, true);
        } else if (isFuel(stack) && slots.get(FUEL_SLOT).mayPlace(stack) && moveItemStackTo(stack, FUEL_SLOT, FUEL_SLOT + 1, false)) {
            moved = true;
        } else if (slots.get(INGREDIENT_SLOT).mayPlace(stack)) {
            moved = moveItemStackTo(stack, INGREDIENT_SLOT, INGREDIENT_SLOT + 1, false);
        } else if (isBottle(stack)) {
            moved = moveItemStackTo(stack, 0, INGREDIENT_SLOT, false);
        } else if (index < HOTBAR_START) {
            moved = moveItemStackTo(stack, HOTBAR_START, END, false);
        } else {
            moved = moveItemStackTo(stack, INVENTORY_START, HOTBAR_START, false);
        }
        if (!moved) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        slot.onTake(player, stack);
        return before;
    }
}
