/*
 * Turns sugar cane, both mushrooms and four kinds of seeds into food in a single default-component
 * handler, giving each a FOOD component and the default CONSUMABLE one. Sugar cane and the
 * mushrooms share one weak food value, and all seeds share another that restores no hunger.
 */
package name.mite.be.event;

import net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.Consumables;

public final class VanillaFoodOverrides {

    /**
     * The builder derives saturation from the modifier as nutrition × modifier × 2, so 1 nutrition
     * at 0.2 gives 0.4 saturation.
     */
    private static final FoodProperties SUGAR_CANE_FOOD = new FoodProperties.Builder()
            .nutrition(1)
            .saturationModifier(0.2f)
            .build();

    private static final FoodProperties MUSHROOM_FOOD = new FoodProperties.Builder()
            .nutrition(1)
            .saturationModifier(0.2f)
            .build();

    /**
     * The record constructor takes saturation directly: zero nutrition, 1.0 saturation, and false,
     * so the seeds cannot be eaten while the hunger bar is full.
     */
    private static final FoodProperties SEED_FOOD =
            new FoodProperties(0, 1.0f, false);

    private VanillaFoodOverrides() {
    }

    public static void initialize() {
        DefaultItemComponentEvents.MODIFY.register(context -> {
        // FOOD alone only describes what eating gives; CONSUMABLE is set as well so that the item
        // can actually be eaten on use.
        context.modify(Items.SUGAR_CANE, builder -> builder
                        .set(DataComponents.FOOD, SUGAR_CANE_FOOD)
                        .set(DataComponents.CONSUMABLE, Consumables.DEFAULT_FOOD));

        context.modify(Items.BROWN_MUSHROOM, builder -> builder
                        .set(DataComponents.FOOD, MUSHROOM_FOOD)
                        .set(DataComponents.CONSUMABLE, Consumables.DEFAULT_FOOD));
        context.modify(Items.RED_MUSHROOM, builder -> builder
                        .set(DataComponents.FOOD, MUSHROOM_FOOD)
                        .set(DataComponents.CONSUMABLE, Consumables.DEFAULT_FOOD));

        context.modify(Items.WHEAT_SEEDS, builder -> builder
                        .set(DataComponents.FOOD, SEED_FOOD)
                        .set(DataComponents.CONSUMABLE, Consumables.DEFAULT_FOOD));
        context.modify(Items.PUMPKIN_SEEDS, builder -> builder
                        .set(DataComponents.FOOD, SEED_FOOD)
                        .set(DataComponents.CONSUMABLE, Consumables.DEFAULT_FOOD));
        context.modify(Items.MELON_SEEDS, builder -> builder
                        .set(DataComponents.FOOD, SEED_FOOD)
                        .set(DataComponents.CONSUMABLE, Consumables.DEFAULT_FOOD));
        context.modify(Items.BEETROOT_SEEDS, builder -> builder
                        .set(DataComponents.FOOD, SEED_FOOD)
                        .set(DataComponents.CONSUMABLE, Consumables.DEFAULT_FOOD));
        });
    }
}
