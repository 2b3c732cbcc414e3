// Stand-in for Minecraft, written from this mod's calls: the server's loot tables, each read from
// data/<namespace>/loot_table/<path>.json the first time it is asked for; Fabric's LootTableEvents.MODIFY runs on
// it before it is built, as when the game loads its data. The JSON is the game's own form, in its plainest shape:
// pools with rolls (a number or {"type": "minecraft:uniform", "min", "max"}), entries of type minecraft:item (name,
// weight, conditions, functions), minecraft:loot_table (value) or minecraft:empty; the random_chance condition and
// the set_count function. A key with no file is the empty table. A selected world data pack's file comes first.
package net.minecraft.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.EmptyLootItem;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.entries.NestedLootTable;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

public final class ReloadableServerRegistries {
    private ReloadableServerRegistries() {
    }

    public static class Holder implements HolderLookup.Provider {
        private final Map<ResourceKey<LootTable>, LootTable> lootTables = new HashMap<>();
        /** The folders of the selected world data packs, lowest priority first; a table in one overrides the game's. */
        private final List<Path> packFolders;

        public Holder(List<Path> packFolders) {
            this.packFolders = packFolders;
        }

        /** The top pack's file for that table, if a world pack holds one. */
        private Path packFile(Identifier id) {
            for (Path folder : packFolders.reversed()) {
                Path file = folder.resolve(file(id));
                if (Files.isRegularFile(file)) {
                    return file;
                }
            }
            return null;
        }

        /** The table under that key, or the empty table when no data file holds one. */
        public LootTable getLootTable(ResourceKey<LootTable> key) {
            LootTable table = lootTables.get(key);
            if (table == null) {
                // Built, and passed through LootTableEvents.MODIFY, on the first request only,
                // unlike the game, which builds every table at each reload.
                table = load(key);
                lootTables.put(key, table);
            }
            return table;
        }

        /** Whether a data file holds a table under that key. */
        public boolean hasLootTable(ResourceKey<LootTable> key) {
            return packFile(key.identifier()) != null
                    || ReloadableServerRegistries.class.getClassLoader().getResource(file(key.identifier())) != null;
        }

        private static String file(Identifier id) {
            return "data/" + id.getNamespace() + "/loot_table/" + id.getPath() + ".json";
        }

        private LootTable load(ResourceKey<LootTable> key) {
            Identifier id = key.identifier();
            JsonObject json;
            Path packFile = packFile(id);
            boolean builtin = ReloadableServerRegistries.class.getClassLoader().getResource(file(id)) != null;
            try (InputStream in = packFile != null ? Files.newInputStream(packFile)
                    : ReloadableServerRegistries.class.getClassLoader().getResourceAsStream(file(id))) {
                if (in == null) {
                    return LootTable.EMPTY;
                }
                json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read loot table " + id, e);
            }
            LootTable.Builder builder = LootTable.lootTable();
            if (json.has("pools")) {
                for (JsonElement pool : json.getAsJsonArray("pools")) {
                    builder.withPool(pool(pool.getAsJsonObject()));
                }
            }
            LootTableSource source = packFile != null ? (builtin ? LootTableSource.REPLACED : LootTableSource.DATA_PACK)
                    : id.getNamespace().equals("minecraft") ? LootTableSource.VANILLA : LootTableSource.MOD;
            LootTableEvents.MODIFY.invoker().modifyLootTable(key, builder, source, this);
            return builder.build();
        }

        private static LootPool.Builder pool(JsonObject json) {
            LootPool.Builder pool = LootPool.lootPool().setRolls(number(json.get("rolls")));
            for (JsonElement element : json.getAsJsonArray("entries")) {
                JsonObject entry = element.getAsJsonObject();
                String type = entry.get("type").getAsString();
                LootPoolEntryContainer.Builder builder = switch (type) {
                    case "minecraft:item" -> LootItem.lootTableItem(BuiltInRegistries.ITEM.getValue(Identifier.parse(entry.get("name").getAsString())));
                    case "minecraft:loot_table" -> NestedLootTable.lootTableReference(ResourceKey.create(Registries.LOOT_TABLE,
                            Identifier.parse(entry.get("value").getAsString())));
                    case "minecraft:empty" -> EmptyLootItem.emptyItem();
                    // Other entry types throw here; the game also reads tag, alternatives, group,
                    // sequence and dynamic entries.
                    default -> throw new IllegalStateException("Unknown loot entry type " + type);
                };
                if (entry.has("weight")) {
                    builder.setWeight(entry.get("weight").getAsInt());
                }
                if (entry.has("conditions")) {
                    for (JsonElement condition : entry.getAsJsonArray("conditions")) {
                        JsonObject object = condition.getAsJsonObject();
                        // Any other condition or function throws here, where the game reads all of
                        // its types.
                        expect(object, "condition", "minecraft:random_chance");
                        builder.when(LootItemRandomChanceCondition.randomChance(object.get("chance").getAsFloat()));
                    }
                }
                if (entry.has("functions")) {
                    for (JsonElement function : entry.getAsJsonArray("functions")) {
                        JsonObject object = function.getAsJsonObject();
                        expect(object, "function", "minecraft:set_count");
                        // The add flag is ignored; the game's set_count adds to the count when it
                        // is true.
                        builder.apply(SetItemCountFunction.setCount(number(object.get("count"))));
                    }
                }
                pool.add(builder);
            }
            return pool;
        }

        private static void expect(JsonObject json, String field, String type) {
            if (!type.equals(json.get(field).getAsString())) {
                throw new IllegalStateException("Unknown loot " + field + " " + json.get(field));
            }
        }

        private static NumberProvider number(JsonElement json) {
            // A missing rolls or count counts as 1 here; the game's data reader rejects a pool or
            // set_count without one.
            if (json == null) {
                return ConstantValue.exactly(1.0F);
            }
            if (json.isJsonPrimitive()) {
                return ConstantValue.exactly(json.getAsFloat());
            }
            JsonObject range = json.getAsJsonObject();
            return UniformGenerator.between(range.get("min").getAsFloat(), range.get("max").getAsFloat());
        }
    }
}
