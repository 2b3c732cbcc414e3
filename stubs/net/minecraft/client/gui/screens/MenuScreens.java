// Stand-in for Minecraft's client, written from this mod's calls: the screen made for each menu type when the server
// opens a menu of that type.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.BrewingStandScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.inventory.SmithingScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    static {
        // the game's own screens: for its chest-like menus, whatever menu class has that layout, the crafting grid's, the smithing table's and the brewing stand's
        ScreenConstructor<AbstractContainerMenu, ContainerScreen> chest = ContainerScreen::new;
        // Only these menu types get a screen in this stub, while the game registers one for each
        // of its menu types.
        register(MenuType.GENERIC_9x1, chest);
        register(MenuType.GENERIC_9x3, chest);
        register(MenuType.GENERIC_9x5, chest);
        register(MenuType.GENERIC_9x6, chest);
        register(MenuType.CRAFTING, CraftingScreen::new);
        register(MenuType.SMITHING, SmithingScreen::new);
        register(MenuType.BREWING_STAND, BrewingStandScreen::new);
    }

    private MenuScreens() {
    }

    public static <M extends AbstractContainerMenu, U extends Screen> void register(MenuType<? extends M> type,
            ScreenConstructor<M, U> constructor) {
        if (SCREENS.putIfAbsent(type, constructor) != null) {
            throw new IllegalStateException("Duplicate attempt to register a screen for " + BuiltInRegistries.MENU.getKey(type));
        }
    }

    /** Opens the screen registered for the menu's type, or says there is none. */
    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu> void create(M menu, Minecraft minecraft, Component title) {
        ScreenConstructor<M, ?> constructor = (ScreenConstructor<M, ?>) SCREENS.get(menu.getType());
        if (constructor == null) {
            // This stub prints to standard out, while the game logs it as a warning.
            System.out.println("Failed to create screen for menu type: " + BuiltInRegistries.MENU.getKey(menu.getType()));
            return;
        }
        minecraft.setScreen(constructor.create(menu, minecraft.player.getInventory(), title));
    }

    @FunctionalInterface
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T menu, Inventory inventory, Component title);
    }
}
