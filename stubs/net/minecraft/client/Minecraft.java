// Stand-in for Minecraft's client, written from this mod's calls: the one client of the singleplayer game. It plays
// the local player of the integrated server: each client tick it takes what the server sent (payloads, the player's
// state), opens the advancements screen when its key was pressed, and fires the client tick events; each frame it draws the level, the world's entities, the HUD and the open screen, which
// draw nothing but record what they are asked to draw, and the frame is printed when it differs from the last one. A
// crash prints its report, with the system details the game and the mods add.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import handbook.client.handler.BookCrashHandler;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.DebugScreenOverlay;
import net.minecraft.client.gui.components.debug.DebugScreenEntryList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.resources.SplashManager;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundManager;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.CrashReport;
import net.minecraft.SystemReport;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;
    public ClientLevel level;
    public MultiPlayerGameMode gameMode;
    /** Made as the client starts, after the options are read: null while the mods' client entrypoints run. */
    public Gui gui;
    public final Options options = new Options();
    public final GameRenderer gameRenderer = new GameRenderer();
    public final LevelRenderer levelRenderer = new LevelRenderer();
    public final ParticleEngine particleEngine = new ParticleEngine();
    public final Font font = new Font();
    public final KeyboardHandler keyboardHandler = new KeyboardHandler(this);
    public final DebugScreenEntryList debugEntries = new DebugScreenEntryList();
    public final DebugScreenOverlay debugOverlay = new DebugScreenOverlay(this);
    private final Window window = new Window();
    private final TextureManager textureManager = new TextureManager();
    private final SoundManager soundManager = new SoundManager();
    private final MusicManager musicManager = new MusicManager(soundManager);
    private final SplashManager splashManager = new SplashManager();
    private IntegratedServer server;
    private ClientPacketListener connection;
    private List<String> lastFrame = List.of();
    private boolean gameLoadFinished;
    private int frames;
    private int fps;
    private long fpsSecond;

    private Minecraft() {
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Once the client entrypoints have run: the options are read and CLIENT_STARTED fires. */
    public void start() {
        options.load();
        gui = new Gui();
        gameLoadFinished = true;
        window.setTitle(createTitle());
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(this);
    }

    /** Joins the integrated server's world as its local player. */
    public void join(IntegratedServer server) {
        this.server = server;
        connection = new ClientPacketListener();
        gameMode = new MultiPlayerGameMode(this);
        lastFrame = List.of();
        tick();
    }

    /** Leaves the world, as the integrated server stops. */
    public void disconnect() {
        if (connection != null) {
            ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(connection, this);
        }
        connection = null;
        gameMode = null;
        server = null;
        player = null;
        level = null;
        setScreen(null);
    }

    /** The crash report's system details: the game's, then those the mods add (Handbook's, when it is loaded). */
    public static void fillReport(CrashReport report) {
        SystemReport systemReport = report.getSystemReport();
        // The version detail is a fixed string in this stub. The game reports its real version
        // here.
        systemReport.setDetail("Minecraft Version", "1.21 (stand-in)");
        systemReport.setDetail("Java Version", System.getProperty("java.version"));
        if (FabricLoader.getInstance().isModLoaded("handbook")) {
            BookCrashHandler.appendToCrashReport(systemReport);
        }
    }

    /** The game crashed: the report is printed and the game ends. */
    public static void crash(CrashReport report) {
        // This stub only prints the report and returns. The game saves the report to a file and
        // then exits.
        fillReport(report);
        System.out.println("#@!@# Game crashed! Crash report:");
        System.out.println(report.getFriendlyReport());
    }

    private String createTitle() {
        // The title is fixed here. The game adds its version to the title, and also whether the
        // game is singleplayer or multiplayer.
        return "Minecraft";
    }

    public boolean isGameLoadFinished() {
        return gameLoadFinished;
    }

    public boolean isLocalServer() {
        return server != null;
    }

    public SplashManager getSplashManager() {
        return splashManager;
    }

    public IntegratedServer getSingleplayerServer() {
        return server;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public Window getWindow() {
        return window;
    }

    public int getFps() {
        return fps;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public MusicManager getMusicManager() {
        return musicManager;
    }

    /**
     * In this stub, null simply leaves no screen open. The game instead opens the title screen
     * when no level is loaded, or the death screen when the player is dead.
     */
    public void setScreen(Screen screen) {
        if (gui.screen() != null) {
            gui.screen().removed();
        }
        gui.setScreen(screen);
        if (screen != null) {
            screen.init(this);
        }
    }

    /** One client tick: the server's state of the local player arrives, then the level and client tick events fire. */
    public void tick() {
        if (server == null) {
            return;
        }
        ServerPlayer source = server.getPlayerList().getPlayers().getFirst();
        if (player == null || player.source() != source || level.source() != source.level()) {
            level = new ClientLevel(source.level());
            player = new LocalPlayer(level, source);
            particleEngine.clearParticles();
        }
        ServerPlayNetworking.takePending(source).forEach(ClientPlayNetworking::receive);
        particleEngine.tick();
        source.connection.takeParticles().forEach(connection::handleParticleEvent);
        player.tick();
        while (options.keyAdvancements.consumeClick()) {
            if (gui.screen() == null) {
                setScreen(new AdvancementsScreen(connection.getAdvancements()));
            } else if (gui.screen() instanceof AdvancementsScreen) {
                setScreen(null);
            }
        }
        gameRenderer.mainCamera().setup(player);
        levelRenderer.tickRain(level, gameRenderer.mainCamera(), particleEngine);
        if (gui.screen() instanceof net.minecraft.client.gui.screens.inventory.AbstractContainerScreen<?> screen
                && screen.getMenu() != player.containerMenu) {
            setScreen(null);
        }
        // The inventory key opens the player's inventory (the client here shares the server player's menus), or
        // closes the open menu.
        while (options.keyInventory.consumeClick()) {
            if (gui.screen() == null) {
                setScreen(new net.minecraft.client.gui.screens.inventory.InventoryScreen(source));
            } else if (gui.screen() instanceof net.minecraft.client.gui.screens.inventory.AbstractContainerScreen<?>) {
                source.closeContainer();
                setScreen(null);
            }
        }
        if (debugOverlay.showNetworkCharts()) {
            debugOverlay.getPingLogger().logSample(0L); // the integrated server, in the same game, answers a ping at once
        }
        ClientTickEvents.END_LEVEL_TICK.invoker().onEndTick(level);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Draws one frame: the entities in view, the HUD, the debug screen, the open screen; prints it when it changed. */
    public List<String> renderFrame() {
        if (player == null && gui.screen() == null) {
            return List.of();
        }
        long start = System.nanoTime();
        frames++;
        long now = System.currentTimeMillis();
        if (now - fpsSecond >= 1000L) {
            fps = frames;
            frames = 0;
            fpsSecond = now;
        }
        List<String> drawn = new ArrayList<>();
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(drawn);
        if (player != null) {
            levelRenderer.renderLevel(level, gameRenderer.mainCamera(), drawn);
            EntityRenderers.submitAll(level, player, options.getEffectiveRenderDistance() * 16, drawn);
            gui.hud.extractRenderState(graphics, player);
            HudElementRegistry.renderAll(graphics, DeltaTracker.ONE);
            debugOverlay.extractRenderState(graphics);
        }
        if (gui.screen() != null) {
            gui.screen().extractRenderState(graphics, 0, 0, 1.0F);
        }
        if (!drawn.equals(lastFrame)) {
            lastFrame = drawn;
            System.out.println("Frame:");
            drawn.forEach(line -> System.out.println("  " + line));
        }
        debugOverlay.getFrameTimeLogger().logSample(System.nanoTime() - start);
        return drawn;
    }
}
