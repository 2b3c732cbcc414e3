// Stand-in for Minecraft, written from this mod's calls: the data packs the server knows ("vanilla" and, as
// "file/<name>", each folder with a pack.mcmeta in the world's datapacks folder) and the ones selected, in order of
// priority (the last wins).
package net.minecraft.server.packs.repository;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class PackRepository {
    private final Path datapacks;
    private final Map<String, Pack> available = new LinkedHashMap<>();
    private List<Pack> selected = List.of();

    public PackRepository(Path datapacks) {
        this.datapacks = datapacks;
        reload();
        setSelected(List.of("vanilla"));
    }

    /** Looks for the packs again; those selected stay selected while they are still there. */
    public void reload() {
        List<String> kept = List.copyOf(getSelectedIds());
        available.clear();
        available.put("vanilla", new Pack("vanilla", null));
        if (Files.isDirectory(datapacks)) {
            try (Stream<Path> folders = Files.list(datapacks)) {
                // Only folders count, unlike Minecraft, which also finds packs in zip files.
                folders.filter(folder -> Files.isRegularFile(folder.resolve("pack.mcmeta"))).sorted()
                        .forEach(folder -> available.put("file/" + folder.getFileName(), new Pack("file/" + folder.getFileName(), folder)));
            } catch (IOException e) {
                throw new IllegalStateException("Cannot list " + datapacks, e);
            }
        }
        selected = rebuildSelected(kept);
    }

    public Pack getPack(String id) {
        return available.get(id);
    }

    public Collection<String> getSelectedIds() {
        return selected.stream().map(Pack::getId).toList();
    }

    public List<Pack> getSelectedPacks() {
        return selected;
    }

    public void setSelected(Collection<String> ids) {
        selected = rebuildSelected(ids);
    }

    /** The packs with those ids that are there, in the order given. */
    private List<Pack> rebuildSelected(Collection<String> enabledIds) {
        List<Pack> packs = new ArrayList<>();
        for (String id : enabledIds) {
            Pack pack = available.get(id);
            if (pack != null && !packs.contains(pack)) {
                packs.add(pack);
            }
        }
        return List.copyOf(packs);
    }
}
