// Stand-in for Minecraft's client start, written for this mod: a singleplayer game. The loader's entrypoints run,
// an integrated server starts with one local player, and each line typed is that player's command or chat; every
// message to the player is printed. End of input stops the server.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class Main {
    private static boolean initialized;

    private Main() {
    }

    public static void main(String[] args) throws IOException {
        MinecraftServer server = start();
        ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (line.startsWith("/")) {
                server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
            } else if (!line.isBlank()) {
                System.out.println("<" + player.getName().getString() + "> " + line);
            }
        }
        server.stopServer();
    }

    /** Initializes the mods once, then starts a new integrated server that the local player joins. */
    public static MinecraftServer start() {
        if (!initialized) {
            initialized = true;
            FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
            FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        }
        MinecraftServer server = new MinecraftServer();
        server.getPlayerList().placeNewPlayer(new ServerPlayer(server, server.overworld(), "Player"));
        return server;
    }
}
