/*
 * Appends gold value rows to the tooltips of food, consumables and buckets, but only while the
 * local client player holds the Knowledge talisman. Hunger and saturation come from the FOOD
 * component, hydration comes from Homeostatic through reflection, and the protein and
 * phytonutrient bonuses come from NutritionFoodValues. The reflective methods are looked up once
 * and kept in static fields that every stack shares.
 */
package name.mite.be.client.mixin;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.function.Consumer;

import name.mite.be.event.NutritionFoodValues;
import name.mite.be.talisman.TalismanType;
import name.mite.be.talisman.Talismans;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The Knowledge talisman reveals a food's numeric values in its tooltip: hunger, saturation,
 * hydration, and any protein / phytonutrient bonus (NutritionFoodValues). Buckets show the
 * lava-scooping melting chance instead.
 *
 * Hooks the tail of ItemStack.addDetailsToTooltip.
 */
@Mixin(ItemStack.class)
public abstract class FoodValuesTooltipMixin {

    /**
     * A null getter after resolution means hydration is unavailable, and every lookup then returns
     * 0.
     */
    @Unique private static Method mitebe2$drinkableGet;
    @Unique private static Method mitebe2$drinkableAmount;
    @Unique private static boolean mitebe2$drinkableResolved;

    @Inject(method = "addDetailsToTooltip", at = @At("TAIL"))
    private void mitebe2$appendFoodValues(Item.TooltipContext context, TooltipDisplay tooltipDisplay,
            Player tooltipPlayer, TooltipFlag flag, Consumer<Component> textConsumer, CallbackInfo ci) {
        ItemStack stack = (ItemStack) (Object) this;
        // Buckets pass the filter below even without food components, because their only row is
        // the melting chance.
        boolean isBucket = stack.is(Items.BUCKET) || stack.is(Items.LAVA_BUCKET);
        FoodProperties food = stack.get(DataComponents.FOOD);
        // A consumable without FOOD, such as a drink, skips the hunger and saturation rows but can
        // still show hydration and the bonuses.
        if (food == null && !stack.has(DataComponents.CONSUMABLE) && !isBucket) return;

        LocalPlayer player = Minecraft.getInstance().player;
        // Gates on the client's own player rather than the tooltipPlayer argument, and returns
        // early when no client player exists.
        if (player == null || !Talismans.has(player, TalismanType.KNOWLEDGE)) return;

        // All rows are gold. Hydration, protein and phytonutrients are only shown when present.
        if (isBucket) {
            // Returns here, so a bucket never shows hunger, hydration or bonus rows.
            textConsumer.accept(Component.literal("Melting chance when scooping lava: 5%").withStyle(ChatFormatting.GOLD));
            return;
        }
        if (food != null) {
            textConsumer.accept(Component.literal("Hunger: " + food.nutrition()).withStyle(ChatFormatting.GOLD));
            textConsumer.accept(Component.literal("Saturation: " + mitebe2$format(food.saturation())).withStyle(ChatFormatting.GOLD));
        }
        int hydration = mitebe2$hydration(stack);
        if (hydration != 0) {
            textConsumer.accept(Component.literal("Hydration: " + hydration).withStyle(ChatFormatting.GOLD));
        }
        double protein = NutritionFoodValues.proteinFor(stack.getItem());
        if (protein > 0) {
            textConsumer.accept(Component.literal("Protein: +" + mitebe2$format(protein) + "%").withStyle(ChatFormatting.GOLD));
        }
        double phyto = NutritionFoodValues.phytoFor(stack.getItem());
        if (phyto > 0) {
            textConsumer.accept(Component.literal("Phytonutrients: +" + mitebe2$format(phyto) + "%").withStyle(ChatFormatting.GOLD));
        }
    }

    @Unique
    private static String mitebe2$format(double value) {
        // one decimal, but drop a ".0" so whole values read cleanly ("350%" not "350.0%").
        if (value == Math.rint(value)) return Integer.toString((int) value);
        // Locale.ROOT keeps a dot as the decimal separator whatever the system locale is; for
        // example, 12.5 prints as "12.5" and 6.0 has already returned above as "6".
        return String.format(Locale.ROOT, "%.1f", value);
    }

    // Reads Homeostatic's item hydration by reflection, resolved once. Returns 0 when Homeostatic is
    // absent, the item has no hydration, or the lookup fails.
    @Unique
    private static int mitebe2$hydration(ItemStack stack) {
        if (!mitebe2$drinkableResolved) {
            // The flag is set before the lookup, so a failed resolution is not retried on every
            // tooltip.
            mitebe2$drinkableResolved = true;
            try {
                Class<?> waterHelper = Class.forName("homeostatic.util.WaterHelper");
                Class<?> hydrationClass = Class.forName("homeostatic.common.Hydration");
                mitebe2$drinkableGet = waterHelper.getMethod("getItemHydration", ItemStack.class);
                mitebe2$drinkableAmount = hydrationClass.getMethod("amount");
            } catch (ReflectiveOperationException | RuntimeException | LinkageError ignored) {
                // The getter may already have been assigned when the later "amount" lookup fails,
                // so clearing it is what turns hydration off.
                mitebe2$drinkableGet = null;
            }
        }
        if (mitebe2$drinkableGet == null) return 0;
        try {
            // The getter is static, so it is invoked with a null receiver.
            Object hydration = mitebe2$drinkableGet.invoke(null, stack);
            if (hydration == null) return 0;
            // The cast unboxes the Integer result; any other result type throws
            // ClassCastException, which is caught below and yields 0.
            return (int) mitebe2$drinkableAmount.invoke(hydration);
        } catch (ReflectiveOperationException | RuntimeException | LinkageError ignored) {
            return 0;
        }
    }
}
