// Stand-in for Minecraft, written for the stand-in's data readers: the files of one kind in the data on the classpath,
// data/<namespace>/<kind>/<path>.json (a kind may be a folder within a folder, worldgen/structure), each by its id,
// <namespace>:<path>.
package net.minecraft.resources;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public class FileToIdConverter {
    private final String directory;

    private FileToIdConverter(String directory) {
        this.directory = directory;
    }

    public static FileToIdConverter json(String directory) {
        return new FileToIdConverter(directory);
    }

    /** Every file of this kind, by id, as the classpath's data folders list them. */
    public Map<Identifier, Path> listMatchingResources() {
        Map<Identifier, Path> files = new LinkedHashMap<>();
        try {
            for (URL root : Collections.list(FileToIdConverter.class.getClassLoader().getResources("data"))) {
                Path data = "jar".equals(root.getProtocol())
                        ? FileSystems.newFileSystem(root.toURI(), Map.of()).getPath("data") : Path.of(root.toURI());
                try (Stream<Path> walk = Files.walk(data)) {
                    for (Path file : walk.toList()) {
                        Path rel = data.relativize(file);
                        int depth = directory.split("/").length + 1;
                        if (rel.getNameCount() > depth && rel.subpath(1, depth).toString().replace('\\', '/').equals(directory)
                                && rel.toString().endsWith(".json")) {
                            String path = rel.subpath(depth, rel.getNameCount()).toString().replace('\\', '/');
                            files.put(Identifier.fromNamespaceAndPath(rel.getName(0).toString(), path.substring(0, path.length() - 5)), file);
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read the data's " + directory + " files", e);
        }
        return files;
    }
}
