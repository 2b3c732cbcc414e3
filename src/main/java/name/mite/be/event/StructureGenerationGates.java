package name.mite.be.event;

import java.io.IOException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.LevelResource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps groups of vanilla structures from generating until any player earns
 * the matching advancement, by writing the biome {@code has_structure} tags of
 * a world datapack from either the unlocked or the locked resource root.
 * Unlock state survives restarts through marker files in the world folder.
 * See {@link Gate} for the mapping.
 */
public final class StructureGenerationGates {
    private static final Logger LOGGER = LoggerFactory.getLogger("mite-be-2/structure-gates");

    private static final String DATAPACK_ID = "mitebe2_structure_gates";
    private static final String RESOURCE_ROOT = "/mitebe2_structure_gates_datapack/";
    /**
     * Locked gates copy the same relative tag paths from this root instead of from RESOURCE_ROOT.
     */
    private static final String LOCKED_RESOURCE_ROOT = "/";
    /**
     * Gate tag names get this prefix and ".json". For example, "shipwreck" becomes
     * data/minecraft/tags/worldgen/biome/has_structure/shipwreck.json.
     */
    private static final String TAG_DIR = "data/minecraft/tags/worldgen/biome/has_structure/";
    /** Files installed regardless of any gate's state. */
    private static final String[] ALWAYS_FILES = {
            "pack.mcmeta",
            "data/betterarcheology/tags/worldgen/biome/has_structure/archeologist_camp_grassy.json",
            "data/betterarcheology/tags/worldgen/biome/has_structure/archeologist_camp_redsand.json",
            "data/betterarcheology/tags/worldgen/biome/has_structure/archeologist_camp_sand.json",
            "data/farmersdelight/loot_table/chests/fd_simple_dungeon.json",
    };

    /** Older datapacks merged into {@link #DATAPACK_ID} - see {@link #removeLegacyDatapacks}. */
    private static final String[] LEGACY_DATAPACK_IDS = {
            "mitebe2_village_lock",
            "mitebe2_desert_temple_lock",
            "mitebe2_ruined_portal_lock",
            "mitebe2_shipwreck_lock",
            "mitebe2_buried_treasure_lock",
            "mitebe2_remove_archeologist_camps",
    };

    /** The world folder, set on server start. */
    private static Path worldRoot;

    /**
     * A structure group whose generation stays off until any player has
     * completed the gate's advancement.
     */
    public enum Gate {
        VILLAGE("Village", Identifier.fromNamespaceAndPath("mite-be-2", "main/enter_nether_from_mantle"),
                "mitebe2_villages_unlocked",
                "village_plains", "village_desert", "village_savanna", "village_taiga", "village_snowy"),
        SHIPWRECK("Shipwreck", Identifier.fromNamespaceAndPath("mite-be-2", "main/reach_underworld"),
                "mitebe2_shipwrecks_unlocked",
                "shipwreck", "shipwreck_beached"),
        RUINED_PORTAL("Ruined Portal", Identifier.fromNamespaceAndPath("mite-be-2", "main/get_gold"),
                "mitebe2_ruined_portals_unlocked",
                "ruined_portal_jungle", "ruined_portal_ocean", "ruined_portal_swamp",
                "ruined_portal_desert", "ruined_portal_standard", "ruined_portal_mountain",
                "ruined_portal_nether"),
        DESERT_TEMPLE("Desert Temple", Identifier.fromNamespaceAndPath("mite-be-2", "main/get_diamond"),
                "mitebe2_desert_temples_unlocked",
                "desert_pyramid"),
        // Unlocks with the same advancement as DESERT_TEMPLE.
        BURIED_TREASURE("Buried Treasure", Identifier.fromNamespaceAndPath("mite-be-2", "main/get_diamond"),
                "mitebe2_buried_treasure_unlocked",
                "buried_treasure");

        private final String label;
        private final Identifier advancement;
        /** World-folder marker file written once {@link #unlocked} flips - survives restarts. */
        private final String markerFile;
        /** {@code data/minecraft/tags/worldgen/biome/has_structure/<name>.json} files toggled by this gate. */
        private final String[] tagFiles;
        /**
         * This is volatile because the tick handler writes it and isUnlocked() may be read from
         * elsewhere. After startup it only ever flips from false to true.
         */
        private volatile boolean unlocked;

        Gate(String label, Identifier advancement, String markerFile, String... tags) {
            this.label = label;
            this.advancement = advancement;
            this.markerFile = markerFile;
            this.tagFiles = new String[tags.length];
            for (int i = 0; i < tags.length; i++) {
                this.tagFiles[i] = TAG_DIR + tags[i] + ".json";
            }
        }

        public String label() {
            return this.label;
        }

        public boolean isUnlocked() {
            return this.unlocked;
        }
    }

    private StructureGenerationGates() {
    }

    public static void initialize() {
        ServerLifecycleEvents.SERVER_STARTED.register(StructureGenerationGates::onServerStarted);
        ServerTickEvents.END_SERVER_TICK.register(StructureGenerationGates::onServerTick);
    }

    private static void onServerStarted(MinecraftServer server) {
        // This must be set first: legacy removal, the marker checks and writeMarker all resolve
        // paths against it.
        worldRoot = server.getWorldPath(LevelResource.ROOT);
        // Legacy packs are deleted before the merged pack is written, so the older and merged
        // packs are never installed side by side.
        removeLegacyDatapacks();
        WorldDatapackInstaller.install(LOGGER, server, DATAPACK_ID, RESOURCE_ROOT, ALWAYS_FILES);
        for (Gate gate : Gate.values()) {
            // Only the presence of the marker file matters, not its contents.
            gate.unlocked = Files.exists(worldRoot.resolve(gate.markerFile));
            installGate(server, gate);
            LOGGER.info("mite-be-2: {} generation {}", gate.label, gate.unlocked ? "unlocked" : "LOCKED");
        }
        // The pack is enabled and reloaded once, after every gate's files are written.
        WorldDatapackInstaller.enableAndReload(LOGGER, server, DATAPACK_ID);
    }

    /**
     * Every 100 ticks, unlocks each locked gate whose advancement any online
     * player has completed.
     */
    private static void onServerTick(MinecraftServer server) {
        // 100 ticks is five seconds.
        if (server.getTickCount() % 100 != 0) return;
        // Collect every gate unlocked in this check so the datapack is reloaded once.
        List<Gate> newlyUnlocked = new ArrayList<>();
        for (Gate gate : Gate.values()) {
            if (gate.unlocked) continue;
            // Only players online at a check count. A gate whose advancement holder is offline
            // stays locked until that player is online during a check.
            if (anyPlayerHas(server, gate.advancement)) {
                newlyUnlocked.add(gate);
            }
        }
        if (newlyUnlocked.isEmpty()) return;

        for (Gate gate : newlyUnlocked) {
            // The flag is set before installGate, so installGate copies from RESOURCE_ROOT. The
            // marker is written first so the unlock survives a restart.
            gate.unlocked = true;
            writeMarker(gate);
            installGate(server, gate);
            LOGGER.info("mite-be-2: {} generation unlocked ({} earned)", gate.label, gate.advancement);
        }
        WorldDatapackInstaller.enableAndReload(LOGGER, server, DATAPACK_ID);
    }

    private static boolean anyPlayerHas(MinecraftServer server, Identifier id) {
        AdvancementHolder advancement = server.getAdvancements().get(id);
        // An advancement id the server doesn't know keeps its gate locked.
        if (advancement == null) return false;
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            AdvancementProgress progress = player.getAdvancements().getOrStartProgress(advancement);
            if (progress.isDone()) return true;
        }
        return false;
    }

    /** Writes {@code gate}'s tag files for its current {@code unlocked} state. */
    private static void installGate(MinecraftServer server, Gate gate) {
        WorldDatapackInstaller.install(LOGGER, server, DATAPACK_ID,
                gate.unlocked ? RESOURCE_ROOT : LOCKED_RESOURCE_ROOT,
                gate.tagFiles);
    }

    private static void writeMarker(Gate gate) {
        // Before the server has started there is no world folder, so no marker is written.
        if (worldRoot == null) return;
        try {
            // This creates an empty file. Its existence is the whole unlock record.
            Files.createFile(worldRoot.resolve(gate.markerFile));
        } catch (FileAlreadyExistsException ignored) {
            // Already written - fine.
        } catch (IOException e) {
            LOGGER.warn("mite-be-2: failed to write {} unlock marker file", gate.label, e);
        }
    }

    /**
     * Deletes the older single-purpose datapacks that {@link #DATAPACK_ID}
     * replaced. Runs on {@link #onServerStarted} before the new pack is installed.
     */
    private static void removeLegacyDatapacks() {
        Path datapacks = worldRoot.resolve("datapacks");
        for (String legacyId : LEGACY_DATAPACK_IDS) {
            Path dir = datapacks.resolve(legacyId);
            // Worlds that never had this legacy pack skip it.
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> walk = Files.walk(dir)) {
                // Deepest paths first so file contents are deleted before their folders.
                for (Path path : walk.sorted(Comparator.reverseOrder()).toList()) {
                    Files.deleteIfExists(path);
                }
                LOGGER.info("mite-be-2: removed legacy datapack {} (merged into {})", legacyId, DATAPACK_ID);
            } catch (IOException e) {
                LOGGER.warn("mite-be-2: failed to remove legacy datapack {}", legacyId, e);
            }
        }
    }
}
