package name.mite.be.event;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.level.storage.LevelResource;

import org.slf4j.Logger;

/**
 * Installs datapacks bundled in the mod jar into the world's {@code datapacks} folder and
 * enables them.
 */
final class WorldDatapackInstaller {

    private WorldDatapackInstaller() {
    }

    /**
     * Copy {@code resourceRoot + relativePath} for each path to {@code <world>/datapacks/<packId>/} — always from the jar, always
     * overwriting, so updates propagate and a hand-edited copy can never linger.
     *
     * @param packId        world datapack directory name, matching the bundled pack
     * @param resourceRoot  classpath prefix with trailing slash
     * @param relativePaths files under that root, each used as both the resource suffix and
     *                      the target path inside the pack directory
     */
    static void install(Logger logger, MinecraftServer server, String packId,
                        String resourceRoot, String[] relativePaths) {
        // Nested relative paths are kept as given under the pack directory.
        Path datapackDir = server.getWorldPath(LevelResource.ROOT)
                .resolve("datapacks").resolve(packId);
        for (String relativePath : relativePaths) {
            Path target = datapackDir.resolve(relativePath);
            String resourcePath = resourceRoot + relativePath;
            // A missing resource or a failed copy only skips that file; the rest still install.
            try (InputStream in = WorldDatapackInstaller.class.getResourceAsStream(resourcePath)) {
                if (in == null) {
                    logger.warn("mite-be-2: missing bundled datapack resource {}", resourcePath);
                    continue;
                }
                // Parent folders are created for nested paths such as data/... entries.
                Files.createDirectories(target.getParent());
                Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                logger.warn("mite-be-2: failed to install datapack file {}", relativePath, e);
            }
        }
    }

    /**
     * Rediscover packs, add ours to the selection if it is missing, and reload resources.
     */
    static void enableAndReload(Logger logger, MinecraftServer server, String packId) {
        try {
            PackRepository packRepository = server.getPackRepository();
            // The repository is reloaded first so a freshly copied folder is discovered.
            packRepository.reload();
            // Folder packs in the world's datapacks directory carry the "file/" prefix.
            String fullPackId = "file/" + packId;
            Pack pack = packRepository.getPack(fullPackId);
            if (pack == null) {
                logger.warn("mite-be-2: datapack {} not found after install/reload - can't enable it", fullPackId);
                return;
            }
            // The existing selection is copied into a mutable list and kept, so other enabled
            // packs stay on.
            List<String> selected = new ArrayList<>(packRepository.getSelectedIds());
            if (!selected.contains(pack.getId())) {
                selected.add(pack.getId());
            }
            // Resources are reloaded even when the pack was already selected, so the overwritten
            // files take effect.
            server.reloadResources(selected);
            logger.info("mite-be-2: enabled/refreshed datapack {}", packId);
        } catch (RuntimeException e) {
            logger.warn("mite-be-2: failed to auto-enable datapack {} - run '/datapack enable \"file/{}\"' manually, or restart the world",
                    packId, packId, e);
        }
    }
}
