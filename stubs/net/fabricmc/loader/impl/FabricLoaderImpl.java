// Stand-in for Fabric Loader, written from this mod's calls: the mod list is the stand-ins of the other mods this mod
// talks to (META-INF/stand-in-mods.json), then the fabric.mod.json files on the classpath.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.ModContainer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.loader.api.FabricLoader;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private final List<JsonObject> mods = new ArrayList<>();
    /** Where each mod's fabric.mod.json was found: its files sit beside it. */
    private final Map<String, URI> roots = new HashMap<>();

    private FabricLoaderImpl() {
        try {
            // the other mods this one talks to, whose stand-ins sit in stubs/: reported loaded, entrypoints run
            // first, so what they register is there when this mod initializes
            for (URL file : Collections.list(ClassLoader.getSystemResources("META-INF/stand-in-mods.json"))) {
                try (Reader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
                    JsonParser.parseReader(reader).getAsJsonArray().forEach(mod -> mods.add(mod.getAsJsonObject()));
                }
            }
            Enumeration<URL> files = ClassLoader.getSystemResources("fabric.mod.json");
            for (URL file : Collections.list(files)) {
                try (Reader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                    mods.add(mod);
                    roots.put(mod.get("id").getAsString(), file.toURI());
                }
            }
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The mixin config names of every mod, in the order the mods declare them. */
    List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        for (JsonObject mod : mods) {
            if (mod.has("mixins")) {
                for (JsonElement entry : mod.getAsJsonArray("mixins")) {
                    configs.add(entry.isJsonObject() ? entry.getAsJsonObject().get("config").getAsString() : entry.getAsString());
                }
            }
        }
        return configs;
    }

    @Override
    public boolean isModLoaded(String id) {
        return mods.stream().anyMatch(mod -> mod.get("id").getAsString().equals(id));
    }

    /** A mod whose fabric.mod.json is on the classpath, its files found beside that file (in a folder or a jar). */
    @Override
    public Optional<ModContainer> getModContainer(String id) {
        URI descriptor = roots.get(id);
        if (descriptor == null) {
            return Optional.empty();
        }
        return Optional.of(file -> {
            try {
                Path modJson = "jar".equals(descriptor.getScheme())
                        ? FileSystems.newFileSystem(descriptor, Map.of()).getPath("/fabric.mod.json") : Path.of(descriptor);
                Path found = modJson.resolveSibling(file);
                return Files.exists(found) ? Optional.of(found) : Optional.empty();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    @Override
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject all = mod.getAsJsonObject("entrypoints");
            if (all == null || !all.has(key)) {
                continue;
            }
            for (JsonElement entry : all.getAsJsonArray(key)) {
                String className = entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString();
                try {
                    entrypoints.add(type.cast(Class.forName(className).getDeclaredConstructor().newInstance()));
                } catch (ClassNotFoundException e) {
                    // A missing entrypoint class is printed and skipped here; Fabric Loader fails
                    // with an exception instead.
                    System.out.println("[Loader] entrypoint '" + key + "' " + className + " is not in this build; skipped");
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Could not create entrypoint " + className, e);
                }
            }
        }
        return entrypoints;
    }
}
