// Stand-in for Minecraft's client, written from this mod's calls: the options kept in `options.txt` in the working
// directory: the render distance and every key mapping's key.
package net.minecraft.client;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import org.lwjgl.glfw.GLFW;

/**
 * Keeps only the render distance and three key mappings, read from and written to options.txt;
 * unlike Minecraft's Options, getEffectiveRenderDistance ignores any server render-distance limit,
 * and a failed read throws instead of being logged.
 */
public class Options {
    private static final Path FILE = Path.of("options.txt");

    public final KeyMapping keyAdvancements = new KeyMapping("key.advancements", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_L, KeyMapping.Category.MISC);
    public final KeyMapping keyDebugOverlay = new KeyMapping("key.debug.overlay", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_F3, KeyMapping.Category.DEBUG);
    public final KeyMapping keyInventory = new KeyMapping("key.inventory", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_E, KeyMapping.Category.INVENTORY);
    private int renderDistance = 12;

    public int getEffectiveRenderDistance() {
        return renderDistance;
    }

    public void load() {
        try {
            for (String line : Files.exists(FILE) ? Files.readAllLines(FILE) : List.<String>of()) {
                String[] entry = line.split(":", 2);
                if (entry[0].equals("renderDistance")) {
                    renderDistance = Integer.parseInt(entry[1]);
                } else if (entry[0].startsWith("key_") && KeyMapping.get(entry[0].substring(4)) != null
                        && InputConstants.getKey(entry[1]) != null) {
                    KeyMapping.get(entry[0].substring(4)).setKey(InputConstants.getKey(entry[1]));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        KeyMapping.resetMapping();
    }

    public void save() {
        List<String> lines = new ArrayList<>(List.of("renderDistance:" + renderDistance));
        KeyMapping.all().forEach(mapping -> lines.add("key_" + mapping.getName() + ":" + mapping.saveString()));
        try {
            Files.write(FILE, lines);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
