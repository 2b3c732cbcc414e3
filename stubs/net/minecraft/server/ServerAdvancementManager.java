// Stand-in for Minecraft, written from this mod's calls: the server's advancements, each read from
// data/<namespace>/advancement/<path>.json the first time it is asked for (only its criteria's names and triggers) and
// applied as loaded data is, through apply; null for an id no file holds or apply left out.
package net.minecraft.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.Criterion;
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
            Map<String, Criterion<?>> criteria = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("criteria").entrySet()) {
                criteria.put(entry.getKey(), new Criterion<>(entry.getValue().getAsJsonObject().get("trigger").getAsString()));
            }
            return Optional.of(new Advancement(criteria));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read advancement " + file, e);
        }
    }
}
