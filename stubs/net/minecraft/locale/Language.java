// Stand-in for Minecraft, written for this mod's messages: the game's English, read from every
// assets/<namespace>/lang/en_us.json on the classpath (the mod's own and the stand-in's vanilla one).
package net.minecraft.locale;

import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.JsonParser;

public final class Language {
    private static Map<String, String> english;

    private Language() {
    }

    /**
     * This is a static lookup that always reads English; the game asks Language.getInstance(),
     * whose loaded language a client can switch.
     */
    public static String getOrDefault(String key) {
        return english().getOrDefault(key, key);
    }

    private static synchronized Map<String, String> english() {
        if (english == null) {
            english = new HashMap<>();
            try {
                for (URL root : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
                    Path assets = "jar".equals(root.getProtocol())
                            ? FileSystems.newFileSystem(root.toURI(), Map.of()).getPath("assets") : Path.of(root.toURI());
                    List<Path> files;
                    try (Stream<Path> namespaces = Files.list(assets)) {
                        files = namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList();
                    }
                    for (Path file : files) {
                        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                            JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                                    .forEach(entry -> english.put(entry.getKey(), entry.getValue().getAsString()));
                        }
                    }
                }
            } catch (IOException | URISyntaxException e) {
                throw new IllegalStateException("Cannot read the language files", e);
            }
        }
        return english;
    }
}
