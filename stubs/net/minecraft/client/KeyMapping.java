// Stand-in for Minecraft's client, written from this mod's calls: a named action bound to a key. Pressing the key
// counts a click on every mapping bound to it; the game's tick takes the clicks with consumeClick().
package net.minecraft.client;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();
    private static final Map<InputConstants.Key, List<KeyMapping>> MAP = new HashMap<>();

    private final String name;
    private final Category category;
    private InputConstants.Key key;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, Category category) {
        this.name = name;
        this.category = category;
        this.key = type.getOrCreate(keyCode);
        ALL.putIfAbsent(name, this);
        resetMapping();
    }

    public static KeyMapping get(String name) {
        return ALL.get(name);
    }

    public static Collection<KeyMapping> all() {
        return ALL.values();
    }

    public static void resetMapping() {
        MAP.clear();
        ALL.values().forEach(mapping -> MAP.computeIfAbsent(mapping.key, k -> new ArrayList<>()).add(mapping));
    }

    /** A press of the key: one click for each mapping bound to it. */
    public static void click(InputConstants.Key key) {
        MAP.getOrDefault(key, List.of()).forEach(mapping -> mapping.clickCount++);
    }

    public String getName() {
        return name;
    }

    public Category getCategory() {
        return category;
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public void setKey(InputConstants.Key key) {
        this.key = key;
    }

    public InputConstants.Key getKey() {
        return key;
    }

    public String saveString() {
        return key.getName();
    }

    public enum Category {
        MOVEMENT, MISC, INVENTORY, DEBUG
    }
}
