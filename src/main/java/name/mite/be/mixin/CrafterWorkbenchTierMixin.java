package name.mite.be.mixin;

import java.util.Optional;

import name.mite.be.knowledge.KnowledgeBook;
import name.mite.be.workbench.WorkbenchTier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.CrafterBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Workbench-tier gate for the crafter block (companion to {@link CraftingTableOnlyMixin}).
 * A recipe is dropped from the crafter's potential results when its output is above the
 * crafter's tier or when it requires a knowledge book.
 */
@Mixin(CrafterBlock.class)
public abstract class CrafterWorkbenchTierMixin {
    /**
     * Runs at RETURN so vanilla's recipe lookup is kept. This step only removes results, never
     * adds one.
     */
    @Inject(method = "getPotentialResults", at = @At("RETURN"), cancellable = true)
    private static void mitebe2$crafterTier(ServerLevel level, CraftingInput input,
                                            CallbackInfoReturnable<Optional<RecipeHolder<CraftingRecipe>>> cir) {
        Optional<RecipeHolder<CraftingRecipe>> result = cir.getReturnValue();
        if (result.isPresent()) {
            CraftingRecipe recipe = result.get().value();
            // The gate checks the assembled output, not the recipe. The crafter has no player, so
            // any recipe needing a knowledge book is refused outright.
            boolean locked = !WorkbenchTier.CRAFTER.canCraft(recipe.assemble(input))
                    || KnowledgeBook.requiredFor(recipe.assemble(input)) != null;
            if (locked) {
                cir.setReturnValue(Optional.empty());
            }
        }
    }
}
