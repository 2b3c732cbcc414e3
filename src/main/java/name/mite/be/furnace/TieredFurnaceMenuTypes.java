/*
 * Creates and registers one menu type per furnace tier under the mod's namespace and stores each
 * in a public static field that the block entities pass to TieredFurnaceMenu. initialize must run
 * before any furnace menu opens, since the fields stay null until then. Each factory builds a menu
 * from only an id and an inventory.
 */
package name.mite.be.furnace;

import name.mite.be.MiteBe2;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;

/** Registrations for the three furnace menu types. */
public final class TieredFurnaceMenuTypes {
	private static final ResourceKey<MenuType<?>> STONE_FURNACE_KEY = ResourceKey.create(Registries.MENU, MiteBe2.id("stone_furnace"));
	private static final ResourceKey<MenuType<?>> OBSIDIAN_FURNACE_KEY = ResourceKey.create(Registries.MENU, MiteBe2.id("obsidian_furnace"));
	private static final ResourceKey<MenuType<?>> NETHER_FURNACE_KEY = ResourceKey.create(Registries.MENU, MiteBe2.id("nether_furnace"));

	/**
	 * Null until initialize assigns the registered type.
	 */
	public static MenuType<TieredFurnaceMenu> STONE_FURNACE;
	public static MenuType<TieredFurnaceMenu> OBSIDIAN_FURNACE;
	public static MenuType<TieredFurnaceMenu> NETHER_FURNACE;

	private TieredFurnaceMenuTypes() {}

	public static void initialize() {
		// The lambda reads STONE_FURNACE only when a menu is built, after this line has assigned
		// it; a value captured at construction would still be null.
		MenuType<TieredFurnaceMenu> stoneType = new MenuType<>((containerId, inventory) -> new TieredFurnaceMenu(STONE_FURNACE, containerId, inventory), FeatureFlags.VANILLA_SET);
		STONE_FURNACE = Registry.register(BuiltInRegistries.MENU, STONE_FURNACE_KEY, stoneType);

		MenuType<TieredFurnaceMenu> obsidianType = new MenuType<>((containerId, inventory) -> new TieredFurnaceMenu(OBSIDIAN_FURNACE, containerId, inventory), FeatureFlags.VANILLA_SET);
		OBSIDIAN_FURNACE = Registry.register(BuiltInRegistries.MENU, OBSIDIAN_FURNACE_KEY, obsidianType);

		MenuType<TieredFurnaceMenu> netherType = new MenuType<>((containerId, inventory) -> new TieredFurnaceMenu(NETHER_FURNACE, containerId, inventory), FeatureFlags.VANILLA_SET);
		NETHER_FURNACE = Registry.register(BuiltInRegistries.MENU, NETHER_FURNACE_KEY, netherType);
	}
}
