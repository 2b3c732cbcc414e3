// Stand-in for Mojang's blaze3d, written from this mod's calls: keys by GLFW code and by name (`key.keyboard.f3`),
// the names made from GLFW's own key constants.
package com.mojang.blaze3d.platform;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.lwjgl.glfw.GLFW;

public final class InputConstants {
    private InputConstants() {
    }

    public static boolean isKeyDown(Window window, int key) {
        return window.isKeyDown(key);
    }

    /** The key of that name, `key.keyboard.f3`, or of GLFW's key constant, `F3`; null when there is none. */
    public static Key getKey(String name) {
        String constant = "GLFW_KEY_" + name.replaceFirst("^key\\.keyboard\\.", "").replace('.', '_').toUpperCase();
        try {
            return Type.KEYSYM.getOrCreate(GLFW.class.getField(constant).getInt(null));
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public enum Type {
        KEYSYM;

        private final Map<Integer, Key> keys = new HashMap<>();

        public Key getOrCreate(int code) {
            return keys.computeIfAbsent(code, c -> {
                for (Field field : GLFW.class.getFields()) {
                    try {
                        if (field.getName().startsWith("GLFW_KEY_") && field.getType() == int.class && field.getInt(null) == c) {
                            return new Key(this, c, "key.keyboard." + field.getName().substring(9).toLowerCase().replace('_', '.'));
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
                return new Key(this, c, "key.keyboard.unknown");
            });
        }
    }

    public record Key(Type type, int getValue, String getName) {
    }
}
