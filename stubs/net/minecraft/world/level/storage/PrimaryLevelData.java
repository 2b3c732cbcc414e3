// Stand-in for Minecraft, written from this mod's calls: the world's saved settings. Whether the world allows
// commands ("cheats") decides the singleplayer host's permission level; the difficulty feeds local difficulty. The
// world's folder keeps them in its level.dat, a line each.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.world.Difficulty;

public class PrimaryLevelData {
    private boolean allowCommands;
    private Difficulty difficulty;

    public PrimaryLevelData(boolean allowCommands, Difficulty difficulty) {
        this.allowCommands = allowCommands;
        this.difficulty = difficulty;
    }

    /** The settings the world's folder kept. */
    public static PrimaryLevelData load(Path folder) {
        try {
            // A plain text file here; Minecraft's level.dat is compressed NBT holding all the
            // world's settings.
            List<String> lines = Files.readAllLines(folder.resolve("level.dat"));
            return new PrimaryLevelData(lines.contains("allowCommands:true"),
                    Difficulty.valueOf(lines.get(1).substring("difficulty:".length())));
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read the world's settings in " + folder, e);
        }
    }

    public void save(Path folder) {
        try {
            Files.write(folder.resolve("level.dat"), List.of("allowCommands:" + allowCommands, "difficulty:" + difficulty));
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot save the world's settings in " + folder, e);
        }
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
