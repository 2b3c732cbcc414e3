// Stand-in for Mojang's blaze3d, written from this mod's calls: keys by GLFW code and by name (`key.keyboard.f3`),
// the names made from GLFW's own key constants (read from its class file, as loading GLFW needs the native library).
package com.mojang.blaze3d.platform;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;

public final class InputConstants {
    private static final Map<String, Integer> GLFW_KEYS = new HashMap<>();

    static {
        ClassNode glfw = new ClassNode();
        try (InputStream in = ClassLoader.getSystemResourceAsStream("org/lwjgl/glfw/GLFW.class")) {
            new ClassReader(in).accept(glfw, ClassReader.SKIP_CODE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (FieldNode field : glfw.fields) {
            if (field.name.startsWith("GLFW_KEY_") && field.value instanceof Integer code) {
                GLFW_KEYS.putIfAbsent(field.name.substring(9).toLowerCase().replace('_', '.'), code);
            }
        }
    }

    private InputConstants() {
    }

    public static boolean isKeyDown(Window window, int key) {
        return window.isKeyDown(key);
    }

    /** The key of that name, `key.keyboard.f3`, or of GLFW's key constant, `F3`; null when there is none. */
    public static Key getKey(String name) {
        // Minecraft throws IllegalArgumentException for an unknown name; this stub gives null.
        Integer code = GLFW_KEYS.get(name.replaceFirst("^key\\.keyboard\\.", "").replace('_', '.').toLowerCase());
        return code == null ? null : Type.KEYSYM.getOrCreate(code);
    }

    public enum Type {
        KEYSYM;

        private final Map<Integer, Key> keys = new HashMap<>();

        public Key getOrCreate(int code) {
            return keys.computeIfAbsent(code, c -> new Key(this, c, GLFW_KEYS.entrySet().stream()
                    .filter(key -> key.getValue().intValue() == c && !key.getKey().equals("last")).map(key -> "key.keyboard." + key.getKey())
                    .findFirst().orElse("key.keyboard.unknown")));
        }
    }

    public record Key(Type type, int getValue, String getName) {
    }
}
