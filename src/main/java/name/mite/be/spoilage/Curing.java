package name.mite.be.spoilage;

import java.util.Set;

import name.mite.be.MiteBe2;
import name.mite.be.item.ModDataComponents;
import name.mite.be.item.ModItems;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/**
 * Curing with salt: a cured item keeps three times as long before it spoils.
 */
public final class Curing {
    /**
     * Applied to both the tick and the day lifetime, so a cured cooked meat keeps 10 × 3 = 30
     * days.
     */
    public static final int LIFETIME_MULTIPLIER = 3;
    public static final int COOKED_CURE_TIME = 200;
    public static final int THIRST_COST = 2;

    private Curing() {}

    public static boolean isCured(ItemStack stack) {
        // An absent component reads as null and so counts as not cured.
        return Boolean.TRUE.equals(stack.get(ModDataComponents.CURED));
    }

    public static boolean isSalt(ItemStack stack) {
        return !stack.isEmpty() && stack.is(ModItems.SALT);
    }

    /**
     * Matched by registry id, so vanilla and mod items share one set and a new meat must be listed
     * here.
     */
    private static final Set<Identifier> CURABLE = Set.of(
        vanilla("cooked_beef"), vanilla("cooked_porkchop"), vanilla("cooked_chicken"),
        vanilla("cooked_mutton"), vanilla("cooked_rabbit"), vanilla("cooked_cod"), vanilla("cooked_salmon"),
        MiteBe2.id("cooked_camel_meat"), MiteBe2.id("cooked_tiger_meat"),
        MiteBe2.id("cooked_wolf_meat"), MiteBe2.id("cooked_bear_meat"),
        MiteBe2.id("cooked_white_meat"), MiteBe2.id("cooked_gazelle_meat")
    );

    private static Identifier vanilla(String path) {
        return Identifier.fromNamespaceAndPath("minecraft", path);
    }

    /**
     * Only cooked meat that is neither already cured nor frozen is a candidate.
     */
    public static boolean isCurable(ItemStack stack) {
        // Refusing cured stacks keeps the multiplier from being applied twice; frozen stacks are
        // refused as well.
        if (stack.isEmpty() || isCured(stack) || Spoilage.isFrozen(stack)) {
            return false;
        }
        return CURABLE.contains(BuiltInRegistries.ITEM.getKey(stack.getItem()));
    }

    /** The curing recipe's result: a single cured item of the ingredient. */
    public static ItemStack curedResult(ItemStack ingredient) {
        // An empty result means the recipe produces nothing for this ingredient.
        if (!isCurable(ingredient)) return ItemStack.EMPTY;
        // The copy keeps the ingredient's components, so only the spoil data and the cure marker
        // differ.
        ItemStack result = ingredient.copyWithCount(1);
        SpoilData spoil = ingredient.get(ModDataComponents.SPOIL_DATA);
        if (spoil != null) {
            // Only one of the stack has actually been salted, so only that much counts as cured.
            result.set(ModDataComponents.SPOIL_DATA, new SpoilData(spoil.takeOldest(1)));
        }
        apply(result);
        return result;
    }

    public static Component curedName(ItemStack stack) {
        // Built from the item path, e.g. cooked_beef gives "item.mite-be-2.cured_cooked_beef", so
        // each curable item needs that key.
        return Component.translatable("item.mite-be-2.cured_" + BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath());
    }

    /** Applies everything that makes a stack cured. */
    public static void apply(ItemStack stack) {
        stack.set(ModDataComponents.CURED, true);
        stack.set(DataComponents.ITEM_NAME, curedName(stack));
    }

    public static long lifetimeTicks(ItemStack stack, SpoilType type) {
        // For example, cooked meat has 10 × 24000 = 240000 ticks, and 720000 once cured.
        return type.lifetimeTicks() * (isCured(stack) ? LIFETIME_MULTIPLIER : 1);
    }

    public static int lifetimeDays(ItemStack stack, SpoilType type) {
        return type.days() * (isCured(stack) ? LIFETIME_MULTIPLIER : 1);
    }
}
