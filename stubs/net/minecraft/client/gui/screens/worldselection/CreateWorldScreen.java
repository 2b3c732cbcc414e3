// Stand-in for Minecraft's client, written from this mod's calls: the Create New World screen. Its game tab's buttons
// (game mode, difficulty, allow commands) set the WorldCreationUiState, which its Create button makes the world from.
package net.minecraft.client.gui.screens.worldselection;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.tabs.GridLayoutTab;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Difficulty;

public class CreateWorldScreen extends Screen {
    private final WorldCreationUiState uiState = new WorldCreationUiState();
    private final GridLayoutTab gameTab = new GameTab();

    public CreateWorldScreen() {
        super(Component.translatable("selectWorld.create"));
    }

    public WorldCreationUiState getUiState() {
        return uiState;
    }

    /** The game tab opens first, its buttons becoming the screen's children. */
    @Override
    protected void init() {
        // This stub has only the game tab and no name field, while the game also has the world and
        // more tabs.
        gameTab.visitChildren(this::addRenderableWidget);
    }

    /** A cycle button's value as the game names it: the key, a dot and the value in lower case. */
    public static Component name(String key, Enum<?> value) {
        return Component.translatable(key + "." + value.name().toLowerCase(Locale.ROOT));
    }

    private class GameTab extends GridLayoutTab {
        GameTab() {
            layout.add(new CycleButton<>(Component.translatable("selectWorld.gameMode"), mode -> name("selectWorld.gameMode", mode),
                    List.of(WorldCreationUiState.SelectedGameMode.values()), uiState.getGameMode(), uiState::setGameMode));
            layout.add(new CycleButton<>(Component.translatable("options.difficulty"), difficulty -> name("options.difficulty", difficulty),
                    List.of(Difficulty.values()), uiState.getDifficulty(), uiState::setDifficulty));
            layout.add(CycleButton.onOff(Component.translatable("selectWorld.allowCommands"), uiState.isAllowCommands(),
                    uiState::setAllowCommands));
        }
    }

    /** The Create New World button: the screen closes and the integrated server starts the new world. */
    public IntegratedServer onCreate() {
        minecraft.setScreen(null);
        return new IntegratedServer(uiState);
    }
}
