// Stand-in for Minecraft, written from this mod's calls: the world's saved settings. Whether the world allows
// commands ("cheats") decides the singleplayer host's permission level; the difficulty feeds local difficulty.
package net.minecraft.world.level.storage;

import net.minecraft.world.Difficulty;

public class PrimaryLevelData {
    private boolean allowCommands;
    private Difficulty difficulty;

    public PrimaryLevelData(boolean allowCommands, Difficulty difficulty) {
        this.allowCommands = allowCommands;
        this.difficulty = difficulty;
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
}
