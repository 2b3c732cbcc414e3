package name.mite.be.event;

import java.lang.reflect.Constructor;
import java.util.Optional;

import net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.consume_effects.ConsumeEffect;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Overrides selected Farmer's Delight items.
 *
 * Currently replaces Melon Juice's consumable component with a default drink that
 * applies Farmer's Delight's heal effect.
 *
 * The heal effect is built by reflection, so there is no compile dependency on
 * Farmer's Delight. If Farmer's Delight isn't loaded the override is skipped.
 */
public final class FarmersDelightFoodOverrides {

    private static final Logger LOGGER = LoggerFactory.getLogger("mite-be-2/farmersdelight-food-overrides");

    /** Heal amount passed to the Farmer's Delight heal effect. */
    private static final float MELON_JUICE_HEAL_AMOUNT = 0.5f;

    private FarmersDelightFoodOverrides() {
    }

    public static void initialize() {
        // The lookup runs when initialize is called, so Farmer's Delight must have registered its
        // items by then; otherwise the override is skipped.
        Optional<Holder.Reference<Item>> melonJuiceRef = BuiltInRegistries.ITEM.get(
            Identifier.fromNamespaceAndPath("farmersdelight", "melon_juice")
        );
        Item melonJuice = melonJuiceRef.map(Holder::value).orElse(null);
        if (melonJuice == null) {
            LOGGER.warn("mite-be-2: farmersdelight:melon_juice not found, skipping heal override");
            return;
        }

        // Built once, and shared by the consumable of every melon juice stack.
        ConsumeEffect healEffect = buildHealEffect(MELON_JUICE_HEAL_AMOUNT);
        if (healEffect == null) {
            // Reflection failed — already logged inside buildHealEffect.
            return;
        }

        // This replaces the whole CONSUMABLE component, so any consume effects melon juice had
        // before are dropped and only the heal remains.
        Consumable consumable = Consumables.defaultDrink()
            .onConsume(healEffect)
            .build();

        DefaultItemComponentEvents.MODIFY.register(context -> {
            context.modify(
                melonJuice,
                builder -> builder.set(DataComponents.CONSUMABLE, consumable)
            );
        });
    }

    private static ConsumeEffect buildHealEffect(float amount) {
        try {
            // The class name and its single-float constructor must match Farmer's Delight exactly;
            // a mismatch lands in the catch below, and the override is skipped.
            Class<?> healClass = Class.forName(
                "vectorwing.farmersdelight.common.item.component.consumable.HealConsumeEffect"
            );
            Constructor<?> ctor = healClass.getConstructor(float.class);
            // If the constructor itself throws, newInstance wraps that in an
            // InvocationTargetException, which the catch also handles.
            return (ConsumeEffect) ctor.newInstance(amount);
        } catch (ReflectiveOperationException e) {
            LOGGER.warn("mite-be-2: failed to build Farmer's Delight HealConsumeEffect", e);
            // A null result tells the caller to skip registering the override.
            return null;
        }
    }
}
