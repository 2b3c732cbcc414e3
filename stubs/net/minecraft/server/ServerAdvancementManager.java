// Stand-in for Minecraft, written from this mod's calls: the server's advancements, each read from
// data/<namespace>/advancement/<path>.json the first time it is asked for (its parent, its display's icon and title, its
// criteria's names and triggers) and applied as loaded data is, through apply; null for an id no file holds or apply left
// out. All of them are what the client is sent as the player joins.
package net.minecraft.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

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
import net.minecraft.resources.FileToIdConverter;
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
        FileToIdConverter.json("advancement").listMatchingResources().keySet().stream()
                .sorted(Comparator.comparing(Identifier::toString)).map(this::get).filter(Objects::nonNull).forEach(all::add);
        return all;
    }

    /** Takes the advancements read into use. */
    protected void apply(Map<Identifier, Advancement> preparations, ResourceManager manager, ProfilerFiller profiler) {
        // No tree is built and parents are not checked, unlike the game's apply, which drops
        // advancements whose parent is missing.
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
                // Only the trigger's name is kept; the game also reads and checks its conditions.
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
