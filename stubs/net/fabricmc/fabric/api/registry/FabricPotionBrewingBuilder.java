// Stand-in for Fabric API, written from this mod's calls: BUILD fires as a server builds its potion brewing, with the
// builder its listeners add mixes to.
package net.fabricmc.fabric.api.registry;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.world.item.alchemy.PotionBrewing;

public interface FabricPotionBrewingBuilder {
    Event<BuildCallback> BUILD = EventFactory.createArrayBacked(BuildCallback.class, listeners -> builder -> {
        for (BuildCallback listener : listeners) {
            listener.build(builder);
        }
    });

    @FunctionalInterface
    interface BuildCallback {
        void build(PotionBrewing.Builder builder);
    }
}
