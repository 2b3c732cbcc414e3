/*
 * registers the menu type used to show backpack contents, built on the client from the network
 * with an ownerless container. The server side builds its own BackpackMenu over a real backpack
 * container and opens it through this type.
 */
package name.mite.be.backpack;

import name.mite.be.MiteBe2;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;

public final class BackpackMenuTypes {
    private static final ResourceKey<MenuType<?>> ANCIENT_METAL_BACKPACK_KEY = ResourceKey.create(Registries.MENU, MiteBe2.id("ancient_metal_backpack"));
    /**
     * stays null until initialize runs
     */
    public static MenuType<BackpackMenu> ANCIENT_METAL_BACKPACK;

    private BackpackMenuTypes() {

    }

    public static void initialize() {
        // the client has no backpack stack, so the container is sized for 72 slots, the largest
        // tier, whatever tier is open
        MenuType<BackpackMenu> menuType = new MenuType<>((containerId, inventory) -> new BackpackMenu(containerId, inventory, new BackpackContainer(BackpackTier.ANCIENT_METAL.containerSize())), FeatureFlags.VANILLA_SET);
        ANCIENT_METAL_BACKPACK = Registry.register(BuiltInRegistries.MENU, ANCIENT_METAL_BACKPACK_KEY, menuType);
    }
}
