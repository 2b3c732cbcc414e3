package name.mite.be.event;

import net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Items;

/**
 * Makes the Eye of Ender always render with the enchantment glint.
 *
 * Sets the item's default ENCHANTMENT_GLINT_OVERRIDE component to true; the item's
 * behavior is unchanged.
 *
 * Applied via DefaultItemComponentEvents.MODIFY.
 */
public final class EnderEyeGlintDefault {

    private EnderEyeGlintDefault() {
    }

    public static void initialize() {
        // Only the item's default changes, so a glint override set on an individual stack still
        // takes precedence.
        DefaultItemComponentEvents.MODIFY.register(context -> {
            context.modify(
                Items.ENDER_EYE,
                builder -> builder.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true)
            );
        });
    }
}
