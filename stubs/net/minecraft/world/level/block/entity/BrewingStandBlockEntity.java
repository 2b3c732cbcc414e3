// Stand-in for Minecraft, written for the start's brewing stand: slots 0-2 the bottles, 3 the ingredient, 4 the blaze
// powder. A blaze powder gives 20 fuel; each brew takes one fuel and 400 ticks, then the server's potion brewing turns
// every bottle the ingredient has a mix for, and one ingredient is used up. Taking the ingredient out stops it.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.BrewingStandMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Unlike Minecraft, this stub neither saves nor loads its brew time and fuel, nor shows its
 * bottles in the block's state.
 */
public class BrewingStandBlockEntity extends BaseContainerBlockEntity {
    public static final int FUEL_USES = 20;
    public static final int BREW_TIME = 400;
    private static final int INGREDIENT_SLOT = 3;
    private static final int FUEL_SLOT = 4;

    private final NonNullList<ItemStack> items = NonNullList.withSize(5, ItemStack.EMPTY);
    private int brewTime;
    private int fuel;
    private Item ingredient;

    public BrewingStandBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.BREWING_STAND, pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, BrewingStandBlockEntity stand) {
        ItemStack fuelStack = stand.items.get(FUEL_SLOT);
        if (stand.fuel <= 0 && fuelStack.is(Items.BLAZE_POWDER)) {
            stand.fuel = FUEL_USES;
            fuelStack.shrink(1);
            stand.setChanged();
        }
        boolean brewable = isBrewable(level.potionBrewing(), stand.items);
        ItemStack ingredientStack = stand.items.get(INGREDIENT_SLOT);
        if (stand.brewTime > 0) {
            stand.brewTime--;
            if (stand.brewTime == 0 && brewable) {
                doBrew(level.potionBrewing(), stand.items);
            } else if (!brewable || !ingredientStack.is(stand.ingredient)) {
                stand.brewTime = 0;
            }
            stand.setChanged();
        } else if (brewable && stand.fuel > 0) {
            stand.fuel--;
            stand.brewTime = BREW_TIME;
            stand.ingredient = ingredientStack.getItem();
            stand.setChanged();
        }
    }

    private static boolean isBrewable(PotionBrewing brewing, NonNullList<ItemStack> items) {
        ItemStack ingredient = items.get(INGREDIENT_SLOT);
        if (ingredient.isEmpty() || !brewing.isIngredient(ingredient)) {
            return false;
        }
        for (int slot = 0; slot < INGREDIENT_SLOT; slot++) {
            if (!items.get(slot).isEmpty() && brewing.hasMix(items.get(slot), ingredient)) {
                return true;
            }
        }
        return false;
    }

    private static void doBrew(PotionBrewing brewing, NonNullList<ItemStack> items) {
        ItemStack ingredient = items.get(INGREDIENT_SLOT);
        for (int slot = 0; slot < INGREDIENT_SLOT; slot++) {
            items.set(slot, brewing.mix(ingredient, items.get(slot)));
        }
        // Unlike Minecraft, the brew leaves no crafting remainder of the ingredient behind and
        // plays no brewing sound or level event.
        ingredient.shrink(1);
    }

    public int getBrewTime() {
        return brewTime;
    }

    public int getFuel() {
        return fuel;
    }

    @Override
    protected NonNullList<ItemStack> getItems() {
        return items;
    }

    @Override
    protected void setItems(NonNullList<ItemStack> items) {
        for (int slot = 0; slot < this.items.size(); slot++) {
            this.items.set(slot, items.get(slot));
        }
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.brewing");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        return new BrewingStandMenu(containerId, inventory, this);
    }
}
