package name.mite.be.event;

import java.io.IOException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.level.storage.LevelResource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A per-world gate for Blue Moons: while no Ender Dragon has been slain in
 * this world, Blue Moons stay on their normal schedule. Once an Ender Dragon
 * dies (or the per-world marker file exists from an earlier run), every night
 * that is not a blood moon becomes a Blue Moon.
 *
 * The unlock is remembered by creating a marker file in the world folder.
 */
public final class PostDragonBlueMoons {
    private static final Logger LOGGER = LoggerFactory.getLogger("mite-be-2/post-dragon-blue-moons");
    private static final String MARKER_FILE_NAME = "mitebe2_dragon_slain_blue_moons";

    /**
     * Volatile so a read on another thread sees the latest value. It starts false and stays false
     * until SERVER_STARTED reads the marker.
     */
    private static volatile boolean active = false;
    /**
     * Set on SERVER_STARTED. While it is null, activate only sets the in-memory flag and writes no
     * marker.
     */
    private static Path markerPath;

    private PostDragonBlueMoons() {}

    public static void initialize() {
        // The flag is reset on start/stop and loaded once the server has started,
        // so it always describes the currently running world.
        ServerLifecycleEvents.SERVER_STARTING.register(server -> active = false);
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> active = false);
        ServerLifecycleEvents.SERVER_STARTED.register(PostDragonBlueMoons::onServerStarted);
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            if (entity instanceof EnderDragon) {
                activate();
            }
        });
    }

    public static boolean isActive() {
        return active;
    }

    private static void onServerStarted(MinecraftServer server) {
        markerPath = server.getWorldPath(LevelResource.ROOT).resolve(MARKER_FILE_NAME);
        // Only the file's existence is the stored state. Its contents are never read or written.
        active = Files.exists(markerPath);
        LOGGER.info(active
                ? "mite-be-2: this world's Ender Dragon has already been slain - every night (except blood moons) is a Blue Moon"
                : "mite-be-2: this world's Ender Dragon has not been slain yet - Blue Moons stay on their normal schedule");
    }

    private static void activate() {
        // Only the first dragon death of a run logs and writes the marker. Later deaths return
        // here.
        if (active) {
            return;
        }
        active = true;
        LOGGER.info("mite-be-2: Ender Dragon slain in this world - every night (except blood moons) is now a Blue Moon");
        if (markerPath != null) {
            try {
                // An existing marker makes createFile throw FileAlreadyExistsException, which
                // counts as success.
                Files.createFile(markerPath);
            } catch (FileAlreadyExistsException ignored) {
                // Marker already present.
            } catch (IOException e) {
                // The flag stays on for this run, but with no marker the next start reads
                // inactive.
                LOGGER.warn("mite-be-2: failed to write dragon-slain blue-moon marker file", e);
            }
        }
    }
}
