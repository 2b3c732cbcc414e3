/*
 * Registers the woodcutter menu type under the mod's "woodcutter" id and keeps the registered
 * instance in a static field, which stays null until initialize has run.
 */
package name.mite.be.woodcutter;

import name.mite.be.MiteBe2;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;

public final class WoodcutterMenuTypes {
    private static final ResourceKey<MenuType<?>> WOODCUTTER_KEY =
            ResourceKey.create(Registries.MENU, MiteBe2.id("woodcutter"));

    public static MenuType<WoodcutterMenu> WOODCUTTER;

    private WoodcutterMenuTypes() {}

    public static void initialize() {
        MenuType<WoodcutterMenu> type = new MenuType<>(WoodcutterMenu::new, FeatureFlags.VANILLA_SET);
        // Registry.register returns the value it stored, so WOODCUTTER is the same object the menu
        // registry holds.
        WOODCUTTER = Registry.register(BuiltInRegistries.MENU, WOODCUTTER_KEY, type);
    }
}
