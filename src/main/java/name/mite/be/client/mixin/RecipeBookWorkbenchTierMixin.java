/*
 * Narrows the crafting recipe book after vanilla has decided a recipe can be shown: the open
 * screen's tier comes from its title's translation key, and the recipe result is checked with
 * WorkbenchTier.canCraft. Recipes vanilla already hides stay hidden, and without a loaded level
 * nothing changes.
 */
package name.mite.be.client.mixin;

import java.util.Locale;

import name.mite.be.workbench.WorkbenchTier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.recipebook.CraftingRecipeBookComponent;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplayContext;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Filters the recipe book by workbench tier: recipes whose result needs a
 * higher tier than the open workbench get hidden.
 */
@Mixin(CraftingRecipeBookComponent.class)
public abstract class RecipeBookWorkbenchTierMixin {

    /**
     * Workbench titles are matched as this prefix, a tier name, then the suffix; the middle part
     * must name a WorkbenchTier constant.
     */
    @Unique
    private static final String MITEBE2_WORKBENCH_PREFIX = "block.mite-be-2.";
    @Unique
    private static final String MITEBE2_WORKBENCH_SUFFIX = "_workbench";

    @Inject(method = "canDisplay", at = @At("RETURN"), cancellable = true)
    private void mitebe2$hideRecipesAboveTier(RecipeDisplay display,
                                              CallbackInfoReturnable<Boolean> cir) {
        // Only a true vanilla result is ever overridden; false or null passes through untouched.
        if (!Boolean.TRUE.equals(cir.getReturnValue())) return;

        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level == null) return;

        // The result is resolved with the current level's display context, and only the first
        // resolved stack is checked.
        ItemStack result = display.result().resolveForFirstStack(
                SlotDisplayContext.fromLevel(minecraft.level));
        WorkbenchTier screenTier = mitebe2$currentTier(minecraft.gui.screen());
        if (!screenTier.canCraft(result)) {
            cir.setReturnValue(false);
        }
    }

    @Unique
    private static WorkbenchTier mitebe2$currentTier(Screen screen) {
        if (!(screen instanceof CraftingScreen)) {
            // Outside a crafting screen only flint-tier recipes are shown.
            return WorkbenchTier.FLINT;
        }
        // For example the key block.mite-be-2.flint_workbench strips to flint, is uppercased with
        // a fixed locale to FLINT and resolved by enum name.
        if (screen.getTitle().getContents() instanceof TranslatableContents translatable) {
            String key = translatable.getKey();
            if (key.startsWith(MITEBE2_WORKBENCH_PREFIX) && key.endsWith(MITEBE2_WORKBENCH_SUFFIX)) {
                String tier = key.substring(MITEBE2_WORKBENCH_PREFIX.length(),
                        key.length() - MITEBE2_WORKBENCH_SUFFIX.length());
                try {
                    return WorkbenchTier.valueOf(tier.toUpperCase(Locale.ROOT));
                } catch (IllegalArgumentException ignored) {
                    // A tier name that matches no constant falls back to FLINT, the same tier used
                    // outside crafting screens.
                    return WorkbenchTier.FLINT;
                }
            }
        }
        // Crafting screens without a workbench title are unfiltered.
        return WorkbenchTier.NETHERITE;
    }
}
