// Stand-in for Minecraft, written from this mod's calls: a level's environment attributes, each its default passed
// through the layers added for it in order; the game's own default layer gives the moon phase of the day.
package net.minecraft.world.attribute;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.MoonPhase;
import net.minecraft.world.phys.Vec3;

public class EnvironmentAttributeSystem {
    private final List<Layer<?>> layers;
    private final Level level;

    private EnvironmentAttributeSystem(Level level, List<Layer<?>> layers) {
        this.level = level;
        this.layers = List.copyOf(layers);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    public <V> V getValue(EnvironmentAttribute<V> attribute, Vec3 pos) {
        V value = attribute.defaultValue();
        for (Layer<?> layer : layers) {
            if (layer.attribute() == attribute) {
                value = ((TimeBasedLayer<V>) layer.layer()).apply(value, (int) level.getGameTime());
            }
        }
        return value;
    }

    /** A layer computed from the time: the value below it, and the tick it is asked in. */
    @FunctionalInterface
    public interface TimeBasedLayer<V> {
        V apply(V base, int cacheTickId);
    }

    private record Layer<V>(EnvironmentAttribute<V> attribute, TimeBasedLayer<V> layer) {
    }

    public static class Builder {
        private final List<Layer<?>> layers = new ArrayList<>();
        private Level level;

        public Builder addDefaultLayers(Level level) {
            this.level = level;
            addTimeBasedLayer(EnvironmentAttributes.MOON_PHASE,
                    (base, cacheTickId) -> MoonPhase.values()[(int) Math.floorMod(level.getOverworldClockTime() / 24000L, 8L)]);
            return this;
        }

        public <V> Builder addTimeBasedLayer(EnvironmentAttribute<V> attribute, TimeBasedLayer<V> layer) {
            layers.add(new Layer<>(attribute, layer));
            return this;
        }

        public EnvironmentAttributeSystem build() {
            return new EnvironmentAttributeSystem(level, layers);
        }
    }
}
