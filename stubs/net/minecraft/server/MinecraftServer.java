// Stand-in for Minecraft, written from this mod's calls: an integrated server with one overworld that ticks when
// asked to (the start's /tick step) and fires the Fabric events at the moments their names say; as it stops, it keeps
// its players in the world's folder.
package net.minecraft.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.clock.ServerClockManager;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.entity.FuelValues;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.PrimaryLevelData;
import net.minecraft.world.level.saveddata.WeatherData;

public class MinecraftServer implements CommandSource {
    /** The settings the world was created with, or those its folder kept. */
    private final PrimaryLevelData worldData;
    private final PlayerList playerList = new PlayerList(this);
    private final GameRules gameRules = new GameRules();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final ServerLevel overworld = addLevel(Level.OVERWORLD);
    private final ServerClockManager clockManager = new ServerClockManager();

    {
        addLevel(Level.NETHER);
        addLevel(Level.END);
        for (Identifier id : dataDimensions()) {
            addLevel(ResourceKey.create(Registries.DIMENSION, id));
        }
    }

    /** The dimensions the data on the classpath adds, data/<namespace>/dimension/<path>.json. */
    private static List<Identifier> dataDimensions() {
        return List.copyOf(net.minecraft.resources.FileToIdConverter.json("dimension").listMatchingResources().keySet());
    }

    private final Commands commands = new Commands(Commands.CommandSelection.INTEGRATED, new CommandBuildContext() {
    });
    private final PotionBrewing potionBrewing = PotionBrewing.bootstrap();
    /** The world's folder under saves/ in the working directory; its settings are kept there in level.dat. */
    private final Path worldPath;
    private final PackRepository packRepository;
    private ReloadableServerRegistries.Holder reloadableRegistries = new ReloadableServerRegistries.Holder(List.of());
    private ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final RecipeManager recipeManager = new RecipeManager();
    private final FuelValues fuelValues = FuelValues.vanillaBurnTimes();
    private int tickCount;
    /** The world's weather and seed, both picked when the world is made. */
    private final WeatherData weatherData = new WeatherData();
    private final long seed = new java.util.Random().nextLong();
    /** A new world's spawn: on top of the flat overworld's grass at its middle. */
    private LevelData.RespawnData respawnData = LevelData.RespawnData.of(Level.OVERWORLD, new BlockPos(0, 64, 0), 0.0F, 0.0F);

    /** A new world, in its own folder as the game names it. */
    public MinecraftServer(PrimaryLevelData worldData) {
        this(worldData, newWorldFolder());
    }

    public MinecraftServer(PrimaryLevelData worldData, Path worldPath) {
        this.worldData = worldData;
        this.worldPath = worldPath;
        this.packRepository = new PackRepository(worldPath.resolve("datapacks"));
        BiomeModifications.apply();
        // Both events fire at once in the caller's thread; the game fires STARTED on its own
        // server thread, after the world has loaded.
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    /** "saves/New World", or "New World (n)" with the first n free. */
    private static Path newWorldFolder() {
        Path folder = Path.of("saves", "New World");
        for (int n = 1; Files.exists(folder); n++) {
            folder = Path.of("saves", "New World (" + n + ")");
        }
        try {
            return Files.createDirectories(folder);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot create the world folder " + folder, e);
        }
    }

    public Path getWorldPath(LevelResource resource) {
        return worldPath.resolve(resource.id()).normalize();
    }

    public PackRepository getPackRepository() {
        return packRepository;
    }

    /** Selects those data packs and reads the data again: loot tables and advancements come from the new selection. */
    public CompletableFuture<Void> reloadResources(Collection<String> selectedIds) {
        packRepository.setSelected(selectedIds);
        reloadableRegistries = new ReloadableServerRegistries.Holder(packRepository.getSelectedPacks().stream()
                .map(Pack::folder).filter(Objects::nonNull).toList());
        advancements = new ServerAdvancementManager();
        return CompletableFuture.completedFuture(null);
    }

    public ServerAdvancementManager getAdvancements() {
        return advancements;
    }

    /**
     * Takes no time budget, unlike the game's tickServer(BooleanSupplier), so every level ticks in
     * full.
     */
    public void tickServer() {
        tickCount++;
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        clockManager.tick();
        if (gameRules.get(GameRules.ADVANCE_WEATHER)) {
            weatherData.tick();
        }
        for (ServerLevel level : List.copyOf(levels.values())) {
            level.tick(() -> true);
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    private ServerLevel addLevel(ResourceKey<Level> dimension) {
        ServerLevel level = new ServerLevel(this, dimension);
        levels.put(dimension, level);
        return level;
    }

    /** The overworld, the Nether and the End; other dimensions are made when first asked for. */
    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        // The game's getLevel gives null for a dimension it has no level for; this one makes that
        // level.
        ServerLevel level = levels.get(dimension);
        return level != null ? level : addLevel(dimension);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return levels.values();
    }

    /** Runs the task: the stand-in server has one thread, the caller's, so a task given to it runs at once. */
    public void execute(Runnable task) {
        task.run();
    }

    public void stopServer() {
        // SERVER_STOPPING never fires here; under Fabric the game fires it as stopping begins.
        playerList.saveAll();
        for (ServerPlayer player : getPlayerList().getPlayers()) {
            ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.connection, this);
        }
        for (ServerLevel level : getAllLevels()) {
            level.close();
        }
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
        worldData.save(worldPath);
    }

    public int getTickCount() {
        return tickCount;
    }

    public LevelData.RespawnData getRespawnData() {
        return respawnData;
    }

    public void setRespawnData(LevelData.RespawnData respawnData) {
        this.respawnData = respawnData;
    }

    /** The level of the world spawn, where players without a respawn point come back. */
    public ServerLevel findRespawnDimension() {
        return getLevel(respawnData.dimension());
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public PrimaryLevelData getWorldData() {
        return worldData;
    }

    /** An integrated server: not dedicated, and never opened to LAN here. */
    public boolean isDedicatedServer() {
        return false;
    }

    public boolean isPublished() {
        return false;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public FuelValues fuelValues() {
        return fuelValues;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    public PotionBrewing potionBrewing() {
        return potionBrewing;
    }

    public WeatherData getWeatherData() {
        return weatherData;
    }

    public long getSeed() {
        return seed;
    }

    /** As /weather sets it: a clear spell of clearTime, or rain (and thunder) for weatherTime. */
    public void setWeatherParameters(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        weatherData.setClearWeatherTime(clearTime);
        weatherData.setRainTime(weatherTime);
        weatherData.setThunderTime(weatherTime);
        weatherData.setRaining(raining);
        weatherData.setThundering(thundering);
    }

    public ServerClockManager clockManager() {
        return clockManager;
    }

    /** The loot tables, read again after each data reload. */
    public ReloadableServerRegistries.Holder reloadableRegistries() {
        return reloadableRegistries;
    }

    public Commands getCommands() {
        return commands;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, null, this, 4);
    }

    @Override
    public void sendSystemMessage(Component message) {
        // Prints to standard output; the game's server writes the message to its log.
        System.out.println("[Server] " + message.getString());
    }
}
