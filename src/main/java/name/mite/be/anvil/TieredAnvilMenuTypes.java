/*
 * Registers the one menu type shared by every tiered anvil; TIERED_ANVIL stays null until
 * initialize runs, and TieredAnvilMenu.getType returns that field.
 */
package name.mite.be.anvil;

import name.mite.be.MiteBe2;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;

/** The menu of the tiered anvils, one type for every tier. */
public final class TieredAnvilMenuTypes {
    private static final ResourceKey<MenuType<?>> TIERED_ANVIL_KEY = ResourceKey.create(Registries.MENU, MiteBe2.id("tiered_anvil"));

    public static MenuType<TieredAnvilMenu> TIERED_ANVIL;

    private TieredAnvilMenuTypes() {}

    public static void initialize() {
        // TieredAnvilMenu::new resolves to the two-argument constructor, so the client's copy
        // opens without level access or cost limit until the server's limit syncs through its data
        // slot.
        TIERED_ANVIL = Registry.register(BuiltInRegistries.MENU, TIERED_ANVIL_KEY, new MenuType<>(TieredAnvilMenu::new, FeatureFlags.VANILLA_SET));
    }
}
