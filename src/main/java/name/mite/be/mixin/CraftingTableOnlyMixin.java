/*
 * Filters the recipe a crafting grid would produce, in both crafting menus and the player's
 * inventory grid. At the start of slotChangedCraftingGrid it stores three per-thread values:
 * whether the menu is the inventory, the menu's workbench tier and the crafting player. The
 * redirected getRecipeFor call inside that same method reads these values and returns no recipe
 * when any check fails. The player is cleared on return, while the grid flag and the tier are
 * overwritten on the next call.
 */
package name.mite.be.mixin;

import java.util.Optional;

import name.mite.be.item.ModItems;
import name.mite.be.knowledge.KnowledgeBook;
import name.mite.be.recipe.CraftingTableOnly;
import name.mite.be.workbench.WorkbenchTier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.RepairItemRecipe;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CraftingMenu.class)
public abstract class CraftingTableOnlyMixin {
    @Unique
    private static final ThreadLocal<Boolean> MITEBE2_PLAYER_GRID = ThreadLocal.withInitial(() -> false);
    /**
     * When nothing has been stored on this thread, NETHERITE is the tier used.
     */
    @Unique
    private static final ThreadLocal<WorkbenchTier> MITEBE2_TIER = ThreadLocal.withInitial(() -> WorkbenchTier.NETHERITE);
    @Unique
    private static final ThreadLocal<Player> MITEBE2_PLAYER = new ThreadLocal<>();

    @Inject(method = "slotChangedCraftingGrid", at = @At("HEAD"))
    private static void mitebe2$rememberGrid(AbstractContainerMenu menu, ServerLevel level, Player player, CraftingContainer craftSlots, ResultContainer resultSlots, RecipeHolder<CraftingRecipe> recipe, CallbackInfo ci) {
        // An InventoryMenu is the player's own grid, where CraftingTableOnly recipes are refused.
        MITEBE2_PLAYER_GRID.set(menu instanceof InventoryMenu);
        MITEBE2_TIER.set(WorkbenchTier.of(menu));
        MITEBE2_PLAYER.set(player);
    }

    @Inject(method = "slotChangedCraftingGrid", at = @At("RETURN"))
    private static void mitebe2$forgetPlayer(AbstractContainerMenu menu, ServerLevel level, Player player, CraftingContainer craftSlots, ResultContainer resultSlots, RecipeHolder<CraftingRecipe> recipe, CallbackInfo ci) {
        // Removing the player means the thread does not keep a reference to it after the call
        // ends.
        MITEBE2_PLAYER.remove();
    }

    @Redirect(
            method = "slotChangedCraftingGrid",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/crafting/RecipeManager;getRecipeFor(Lnet/minecraft/world/item/crafting/RecipeType;Lnet/minecraft/world/item/crafting/RecipeInput;Lnet/minecraft/world/level/Level;Lnet/minecraft/world/item/crafting/RecipeHolder;)Ljava/util/Optional;")
    )
    private static <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> mitebe2$blockTableOnlyInInventory(RecipeManager recipeManager, RecipeType<T> type, I input, Level level, RecipeHolder<T> lastRecipe) {
        // The real lookup runs first; each check below can only turn a found recipe into empty,
        // never add one.
        Optional<RecipeHolder<T>> found = recipeManager.getRecipeFor(type, input, level, lastRecipe);
        if (Boolean.TRUE.equals(MITEBE2_PLAYER_GRID.get()) && found.isPresent() && found.get().value() instanceof CraftingTableOnly) {
            return Optional.empty();
        }
        // recipe.assemble builds the output for this exact input, so the tier judges the actual
        // result item.
        if (found.isPresent() && found.get().value() instanceof CraftingRecipe recipe && input instanceof CraftingInput ci && !MITEBE2_TIER.get().canCraft(recipe.assemble(ci))) {
            return Optional.empty();
        }
        // Uses the player stored at HEAD; the knowledge-book check decides from that player and
        // the assembled output.
        if (found.isPresent() && found.get().value() instanceof CraftingRecipe recipe && input instanceof CraftingInput ci && !KnowledgeBook.canCraft(MITEBE2_PLAYER.get(), recipe.assemble(ci))) {
            return Optional.empty();
        }
        // Water bags cannot be combined through the repair recipe.
        if (found.isPresent() && found.get().value() instanceof RepairItemRecipe && input instanceof CraftingInput ci && ci.items().stream().anyMatch(stack -> stack.is(ModItems.WATER_BAG))) {
            return Optional.empty();
        }
        // Either all four checks passed or nothing was found, so the vanilla result is returned as
        // is.
        return found;
    }
}
