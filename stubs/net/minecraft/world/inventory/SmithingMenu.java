// Stand-in for Minecraft, written from this mod's calls: the smithing table's screen, the template (0), base (1) and
// addition (2), the result (3), the inventory (4-30) and the hotbar (31-39). Each change of the inputs looks up the
// smithing recipe they make; taking the result uses up one of each input.
package net.minecraft.world.inventory;

import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.level.block.Blocks;

public class SmithingMenu extends AbstractContainerMenu {
    private final ContainerLevelAccess access;
    private final Player player;
    private final SimpleContainer inputSlots = new SimpleContainer(3) {
        @Override
        public void setChanged() {
            slotsChanged(this);
        }
    };
    private final ResultContainer resultSlots = new ResultContainer();

    public SmithingMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, ContainerLevelAccess.NULL);
    }

    public SmithingMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(MenuType.SMITHING, containerId);
        this.access = access;
        this.player = inventory.player;
        for (int i = 0; i < 3; i++) {
            // Any item goes into any input here. Minecraft's smithing slots take only what some
            // smithing recipe accepts in that place.
            addSlot(new Slot(inputSlots, i, 8 + i * 18, 48));
        }
        addSlot(new Slot(resultSlots, 0, 98, 48) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }

            @Override
            public void onTake(Player player, ItemStack stack) {
                // Unlike Minecraft, taking the result plays no sound and gives no crafting award.
                for (int i = 0; i < 3; i++) {
                    inputSlots.removeItem(i, 1);
                }
                super.onTake(player, stack);
            }
        });
        for (int i = 9; i < 36; i++) {
            addSlot(new Slot(inventory, i, 8 + i % 9 * 18, 84 + (i / 9 - 1) * 18));
        }
        for (int i = 0; i < 9; i++) {
            addSlot(new Slot(inventory, i, 8 + i * 18, 142));
        }
    }

    /** Works out what the inputs make and shows it in the result slot. */
    @Override
    public void slotsChanged(Container container) {
        if (container == inputSlots && player.level() instanceof ServerLevel level) {
            SmithingRecipeInput input = new SmithingRecipeInput(inputSlots.getItem(0), inputSlots.getItem(1), inputSlots.getItem(2));
            Optional<RecipeHolder<SmithingRecipe>> found = level.getServer().getRecipeManager().getRecipeFor(RecipeType.SMITHING, input, level);
            resultSlots.setItem(0, found.map(holder -> holder.value().assemble(input)).orElse(ItemStack.EMPTY));
        }
    }

    @Override
    public boolean stillValid(Player player) {
        return stillValid(access, player, Blocks.SMITHING_TABLE);
    }

    /** Shift-click: the inputs and the result go to the inventory, the inventory and hotbar swap. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return quickMoveFromMenu(player, index, 4, 3);
    }

    /** Closing the screen gives back what is in the inputs. */
    @Override
    public void removed(Player player) {
        super.removed(player);
        for (int i = 0; i < 3; i++) {
            ItemStack stack = inputSlots.removeItemNoUpdate(i);
            if (!stack.isEmpty() && !player.getInventory().add(stack)) {
                player.drop(stack, false);
            }
        }
    }
}
