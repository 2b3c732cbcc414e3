// Stand-in for Minecraft, written from this mod's calls: the markers a clock can be moved to, by key.
package net.minecraft.world.clock;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class ClockTimeMarkers {
    private static final ResourceKey<Registry<ClockTimeMarker>> REGISTRY =
            ResourceKey.createRegistryKey(Identifier.fromNamespaceAndPath("minecraft", "clock_time_marker"));
    private static final Map<ResourceKey<ClockTimeMarker>, ClockTimeMarker> MARKERS = new HashMap<>();

    /** Morning: where a night slept through ends. */
    public static final ResourceKey<ClockTimeMarker> WAKE_UP_FROM_SLEEP = register("wake_up_from_sleep", new ClockTimeMarker(24000L, 0L));

    private ClockTimeMarkers() {
    }

    private static ResourceKey<ClockTimeMarker> register(String path, ClockTimeMarker marker) {
        ResourceKey<ClockTimeMarker> key = ResourceKey.create(REGISTRY, Identifier.fromNamespaceAndPath("minecraft", path));
        MARKERS.put(key, marker);
        return key;
    }

    public static ClockTimeMarker get(ResourceKey<ClockTimeMarker> key) {
        return MARKERS.get(key);
    }
}
