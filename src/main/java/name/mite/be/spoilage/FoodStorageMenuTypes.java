/*
 * Registers one menu type per storage kind and maps a kind to its type. initialize must run before
 * of is called, since both fields stay null until then. Each registered factory builds a three-row
 * chest menu over a fresh empty container of the storage's size.
 */
package name.mite.be.spoilage;

import name.mite.be.MiteBe2;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;

/**
 * One menu type per storage kind, each a three-row {@link ChestMenu}.
 */
public final class FoodStorageMenuTypes {
    public static MenuType<ChestMenu> FRIDGE;
    public static MenuType<ChestMenu> FREEZER;

    private FoodStorageMenuTypes() {}

    public static void initialize() {
        // The factory reads FRIDGE only when it runs, after this assignment has completed.
        FRIDGE = Registry.register(BuiltInRegistries.MENU, ResourceKey.create(Registries.MENU, MiteBe2.id("fridge")),
            new MenuType<>((id, inv) -> new ChestMenu(FRIDGE, id, inv, new SimpleContainer(FoodStorageBlockEntity.SIZE), 3), FeatureFlags.VANILLA_SET));
        FREEZER = Registry.register(BuiltInRegistries.MENU, ResourceKey.create(Registries.MENU, MiteBe2.id("freezer")),
            new MenuType<>((id, inv) -> new ChestMenu(FREEZER, id, inv, new SimpleContainer(FoodStorageBlockEntity.SIZE), 3), FeatureFlags.VANILLA_SET));
    }

    /**
     * Any kind other than FREEZER, null included, gets the fridge type.
     */
    public static MenuType<ChestMenu> of(FoodStorageKind kind) {
        return kind == FoodStorageKind.FREEZER ? FREEZER : FRIDGE;
    }
}
