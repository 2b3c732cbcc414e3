// Stand-in for Minecraft's client, written from this mod's calls: the create-world screen's settings as the player
// picks them; the start creates its world from what they report.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameType;

public class WorldCreationUiState {
    private SelectedGameMode gameMode = SelectedGameMode.SURVIVAL;
    private boolean allowCommands;
    private Difficulty difficulty = Difficulty.NORMAL;

    public SelectedGameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(SelectedGameMode gameMode) {
        this.gameMode = gameMode;
    }

    public boolean isAllowCommands() {
        return allowCommands;
    }

    public void setAllowCommands(boolean allowCommands) {
        this.allowCommands = allowCommands;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public enum SelectedGameMode {
        /**
         * This stub has two modes, while the game's list also has hardcore and debug.
         */
        SURVIVAL(GameType.SURVIVAL),
        CREATIVE(GameType.CREATIVE);

        public final GameType gameType;

        SelectedGameMode(GameType gameType) {
            this.gameType = gameType;
        }
    }
}
