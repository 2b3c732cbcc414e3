// Stand-in for Minecraft's client start, written for this mod: a singleplayer game. The loader's entrypoints run,
// an integrated server starts with one local player, and each line typed is that player's command or chat; every
// message to the player is printed; after each line the client draws a frame, printed when it changed. End of input
// stops the server. A crash while the game starts prints the crash report.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.CrashReport;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.storage.LevelResource;

public final class Main {
    private static boolean initialized;

    private Main() {
    }

    public static void main(String[] args) throws IOException {
        int quickPlay = List.of(args).indexOf("--quickPlaySingleplayer");
        MinecraftServer server;
        try {
            server = start(quickPlay >= 0 && quickPlay + 1 < args.length && !args[quickPlay + 1].isEmpty() ? args[quickPlay + 1] : null);
        } catch (RuntimeException | Error e) {
            Minecraft.crash(CrashReport.forThrowable(e, "Initializing game"));
            return;
        }
        if (server == null) {
            return;
        }
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
            if (line.startsWith("!")) {
                act(server, player, line.substring(1).trim().split("\\s+"));
            } else if (line.startsWith("/")) {
                server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
            } else if (!line.isBlank()) {
                System.out.println("<" + player.getName().getString() + "> " + line);
            }
            Minecraft.getInstance().renderFrame();
        }
        server.stopServer();
    }

    /** The player's hands: each action calls the server path that the real client's packet calls. */
    public static void act(MinecraftServer server, ServerPlayer player, String[] words) {
        var screen = player.containerMenu;
        switch (words[0]) {
            // The death screen's button; the server ignores it while the player is alive.
            case "respawn" -> {
                if (player.getHealth() <= 0.0F) {
                    server.getPlayerList().respawn(player, false, Entity.RemovalReason.KILLED);
                }
            }
            case "walk" -> Hands.move(server, player, words, false);
            case "attack" -> Hands.attack(player, words);
            case "sprint" -> Hands.move(server, player, words, true);
            case "break" -> Hands.breakBlock(server, player, words);
            case "useon" -> MenuHands.useOn(player, words);
            case "click" -> MenuHands.click(player, words);
            case "drag" -> MenuHands.drag(player, words);
            case "button" -> MenuHands.button(player, words);
            case "close" -> MenuHands.close(player);
            case "slot" -> Hands.select(player, words);
            case "key" -> ClientHands.key(Minecraft.getInstance(), words);
            case "hover" -> ClientHands.hover(Minecraft.getInstance(), words);
            case "mouse" -> ClientHands.mouse(Minecraft.getInstance(), words);
            case "scroll" -> ClientHands.scroll(Minecraft.getInstance(), words);
            case "tab" -> ClientHands.tab(Minecraft.getInstance(), words);
            case "press" -> ClientHands.press(Minecraft.getInstance(), words);
            case "use" -> Hands.use(server, player);
            case "jump" -> Hands.jump(player);
            case "sneak" -> {
                player.connection.handlePlayerInput(!player.isShiftKeyDown());
                System.out.println(player.isShiftKeyDown() ? "Sneaking" : "Standing up");
            }
            default -> System.out.println("Unknown action: !" + String.join(" ", words));
        }
        // A menu the server opened shows as a screen under its title.
        if (player.containerMenu != screen && player.getMenuTitle() != null) {
            System.out.println("Screen: " + player.getMenuTitle().getString());
            MenuScreens.create(player.containerMenu, Minecraft.getInstance(), player.getMenuTitle());
        } else if (player.containerMenu != screen || words[0].equals("close")) {
            Minecraft.getInstance().setScreen(null);
        }
    }

    /**
     * Initializes the mods once and lets them change the items' default components (Fabric API's
     * DefaultItemComponentEvents), then starts a new integrated server that the local player joins.
     */
    public static MinecraftServer start() {
        return start(null);
    }

    /** As above, or reopens the world of that folder under saves/, as the game's --quickPlaySingleplayer does; null when there is none. */
    public static MinecraftServer start(String world) {
        if (!initialized) {
            initialized = true;
            Bootstrap.bootStrap();
            FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
            DefaultItemComponentEvents.MODIFY.invoker().modify((predicate, modifier) -> {
                for (Item item : BuiltInRegistries.ITEM) {
                    if (predicate.test(item)) {
                        DataComponentMap.Builder builder = DataComponentMap.builder().addAll(item.components());
                        modifier.accept(builder, item);
                        item.setDefaultComponents(builder.build());
                    }
                }
            });
            FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
            if (Boolean.getBoolean("fabric-api.datagen")) {
                FabricLoader.getInstance().getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class)
                        .forEach(entrypoint -> entrypoint.onInitializeDataGenerator(new FabricDataGenerator()));
            }
            Minecraft.getInstance().start();
        }
        // The title screen under the window's title; its Singleplayer button leads to Create New World.
        System.out.println("Window: " + Minecraft.getInstance().getWindow().getTitle());
        Minecraft.getInstance().setScreen(new TitleScreen());
        Minecraft.getInstance().renderFrame();
        IntegratedServer server;
        GameType mode = GameType.SURVIVAL;
        if (world != null) {
            Path folder = Path.of("saves", world);
            if (!Files.isDirectory(folder)) {
                System.out.println("Failed to Quick Play: no world folder " + folder);
                return null;
            }
            Minecraft.getInstance().setScreen(null);
            server = new IntegratedServer(folder);
        } else {
            // The Create New World screen as the player fills it: Game Mode clicked until the screen holds the mode the
            // start names (-Dmitebe2.gameMode) or has gone once round the modes, Allow Commands clicked on (dev mode
            // needs it), then Create.
            CreateWorldScreen screen = new CreateWorldScreen();
            Minecraft.getInstance().setScreen(screen);
            String gameMode = System.getProperty("mitebe2.gameMode", "survival");
            for (int i = 0; i < WorldCreationUiState.SelectedGameMode.values().length
                    && !screen.getUiState().getGameMode().name().equalsIgnoreCase(gameMode); i++) {
                screen.mouseClicked(Component.translatable("selectWorld.gameMode").getString());
            }
            screen.mouseClicked(Component.translatable("selectWorld.allowCommands").getString());
            Minecraft.getInstance().renderFrame();
            server = screen.onCreate();
            mode = screen.getUiState().getGameMode().gameType;
        }
        System.out.println("World: " + server.getWorldPath(LevelResource.ROOT).getFileName());
        ServerPlayer player = new ServerPlayer(server, server.overworld(), "Player");
        player.setGameMode(mode);
        // Every start, a reopened world too, puts a fresh player at 0.5 64 0.5, where the real
        // game uses the spawn point or the saved position.
        player.setPos(0.5, 64.0, 0.5);
        server.getPlayerList().placeNewPlayer(player);
        Minecraft.getInstance().join(server);
        return server;
    }
}
