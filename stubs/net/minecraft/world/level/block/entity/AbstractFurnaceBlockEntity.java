// Stand-in for Minecraft, written from this mod's calls: a furnace's stacks (input 0, fuel 1, result 2) and the four
// numbers its screen shows (burn time left, burn time of the fuel, cooking progress, cooking time), for furnaces whose
// tick is their own.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

public abstract class AbstractFurnaceBlockEntity extends BaseContainerBlockEntity {
    protected NonNullList<ItemStack> items = NonNullList.withSize(3, ItemStack.EMPTY);
    private final int[] data = new int[4];
    private final RecipeType<? extends AbstractCookingRecipe> recipeType;
    private RecipeHolder<?> recipeUsed;
    protected final ContainerData dataAccess = new ContainerData() {
        @Override
        public int get(int index) {
            return data[index];
        }

        @Override
        public void set(int index, int value) {
            data[index] = value;
        }

        @Override
        public int getCount() {
            return data.length;
        }
    };

    protected AbstractFurnaceBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state,
            RecipeType<? extends AbstractCookingRecipe> recipeType) {
        super(type, pos, state);
        this.recipeType = recipeType;
    }

    /** A new input starts cooking from zero, for as long as its recipe takes (200 ticks when none). */
    @Override
    public void setItem(int slot, ItemStack stack) {
        // Minecraft treats an empty stack as new input and resets progress; here empty on empty
        // keeps it.
        boolean sameInput = slot == 0 && ItemStack.isSameItemSameComponents(items.get(0), stack);
        super.setItem(slot, stack);
        if (slot == 0 && !sameInput && getLevel() instanceof ServerLevel level) {
            data[3] = level.getServer().getRecipeManager().getRecipeFor(recipeType, new SingleRecipeInput(stack), level)
                    .map(holder -> holder.value().cookingTime()).orElse(200);
            data[2] = 0;
        }
    }

    /** The numbers as the game saves them: burn time left, fuel's burn time, cooking progress, cooking time. */
    public int savedData(int index) {
        return data[index];
    }

    protected int getBurnDuration(FuelValues fuelValues, ItemStack fuel) {
        return fuel.isEmpty() ? 0 : fuelValues.burnDuration(fuel);
    }

    /** The last recipe this furnace smelted. */
    public void setRecipeUsed(RecipeHolder<?> recipe) {
        this.recipeUsed = recipe;
    }

    public RecipeHolder<?> getRecipeUsed() {
        return recipeUsed;
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    protected NonNullList<ItemStack> getItems() {
        return items;
    }

    @Override
    protected void setItems(NonNullList<ItemStack> items) {
        this.items = items;
    }

    /** Nothing goes into the result slot; only fuel into the fuel slot. */
    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        if (slot == 2) {
            return false;
        }
        // Minecraft also refuses a bucket when the fuel slot already holds one; this stub accepts
        // it.
        return slot != 1 || getLevel().fuelValues().isFuel(stack) || stack.is(net.minecraft.world.item.Items.BUCKET);
    }

    /** Called before the block is removed; the furnace keeps nothing more. */
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
    }
}
