// Stand-in for Minecraft's client, written from this mod's calls: the singleplayer game's own server; the client
// leaves the world as it stops.
package net.minecraft.client.server;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.PrimaryLevelData;

public class IntegratedServer extends MinecraftServer {
    /** A new world, made with the settings the create-world screen reports. */
    public IntegratedServer(WorldCreationUiState settings) {
        super(new PrimaryLevelData(settings.isAllowCommands(), settings.getDifficulty()));
    }

    /** The world of that folder, reopened with the settings it kept. */
    public IntegratedServer(Path folder) {
        super(PrimaryLevelData.load(folder), folder);
    }

    /** The client ticks along with each server tick, and logs how long the tick took for its debug screen. */
    @Override
    public void tickServer() {
        long start = System.nanoTime();
        super.tickServer();
        Minecraft.getInstance().debugOverlay.getTickTimeLogger().logSample(System.nanoTime() - start);
        // Minecraft's client ticks on its own loop; this stub ticks it here.
        Minecraft.getInstance().tick();
    }

    @Override
    public void stopServer() {
        Minecraft.getInstance().disconnect();
        super.stopServer();
    }
}
