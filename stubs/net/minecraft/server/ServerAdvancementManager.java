// Stand-in for Minecraft, written from this mod's calls: the server's advancements, each read from
// data/<namespace>/advancement/<path>.json the first time it is asked for (its parent, its display's icon and title, its
// criteria's names and triggers) and applied as loaded data is, through apply; null for an id no file holds or apply left
// out. All of them are what the client is sent as the player joins.
package net.minecraft.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;

public class ServerAdvancementManager {
    private final Map<Identifier, Optional<AdvancementHolder>> advancements = new HashMap<>();

    public AdvancementHolder get(Identifier id) {
        if (!advancements.containsKey(id)) {
            Map<Identifier, Advancement> preparations = new HashMap<>();
            load(id).ifPresent(advancement -> preparations.put(id, advancement));
            advancements.put(id, Optional.empty());
            apply(preparations, null, null);
        }
        return advancements.get(id).orElse(null);
    }

    /** Every advancement of the data on the classpath, by id. */
    public Collection<AdvancementHolder> getAllAdvancements() {
        List<AdvancementHolder> all = new ArrayList<>();
        try {
            for (URL root : Collections.list(ServerAdvancementManager.class.getClassLoader().getResources("data"))) {
                Path data = "jar".equals(root.getProtocol())
                        ? FileSystems.newFileSystem(root.toURI(), Map.of()).getPath("data") : Path.of(root.toURI());
                try (Stream<Path> files = Files.walk(data)) {
                    files.map(data::relativize).filter(f -> f.getNameCount() > 2 && f.getName(1).toString().equals("advancement")
                            && f.toString().endsWith(".json")).sorted().forEach(f -> {
                                AdvancementHolder holder = get(Identifier.fromNamespaceAndPath(f.getName(0).toString(),
                                        f.subpath(2, f.getNameCount()).toString().replace('\\', '/').replace(".json", "")));
                                if (holder != null) {
                                    all.add(holder);
                                }
                            });
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read the advancements", e);
        }
        return all;
    }

    /** Takes the advancements read into use. */
    protected void apply(Map<Identifier, Advancement> preparations, ResourceManager manager, ProfilerFiller profiler) {
        preparations.forEach((id, advancement) -> advancements.put(id, Optional.of(new AdvancementHolder(id, advancement))));
    }

    private static Optional<Advancement> load(Identifier id) {
        String file = "data/" + id.getNamespace() + "/advancement/" + id.getPath() + ".json";
        try (InputStream in = ServerAdvancementManager.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) {
                return Optional.empty();
            }
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            Map<String, Criterion<?>> criteria = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("criteria").entrySet()) {
                criteria.put(entry.getKey(), new Criterion<>(entry.getValue().getAsJsonObject().get("trigger").getAsString()));
            }
            Optional<DisplayInfo> display = Optional.ofNullable(json.getAsJsonObject("display")).map(shown -> new DisplayInfo(
                    new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(shown.getAsJsonObject("icon").get("id").getAsString()))),
                    shown.get("title").isJsonObject() ? Component.translatable(shown.getAsJsonObject("title").get("translate").getAsString())
                            : Component.literal(shown.get("title").getAsString())));
            return Optional.of(new Advancement(Optional.ofNullable(json.get("parent")).map(parent -> Identifier.parse(parent.getAsString())),
                    display, criteria));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read advancement " + file, e);
        }
    }
}
