// Stand-in for Fabric API, written from this mod's calls: a mod's key mapping joins the options' key list.
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    private KeyMappingHelper() {
    }

    public static KeyMapping registerKeyMapping(KeyMapping mapping) {
        if (KeyMapping.get(mapping.getName()) != mapping) {
            throw new IllegalArgumentException("Attempted to register two key mappings named " + mapping.getName());
        }
        return mapping;
    }
}
