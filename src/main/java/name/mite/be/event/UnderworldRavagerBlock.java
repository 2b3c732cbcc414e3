/*
 * Discards ravagers as they load into the deep underworld dimension, unless the ravager spawn
 * config turns underworld ravagers on. initialize registers one entity-load listener. The config
 * is read on every load, so a change applies to later loads without registering again.
 */
package name.mite.be.event;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.level.Level;

public final class UnderworldRavagerBlock {

    private static final ResourceKey<Level> DEEP_UNDERWORLD =
            ResourceKey.create(Registries.DIMENSION,
                    Identifier.fromNamespaceAndPath("deepunderworld", "deep_underworld"));

    private UnderworldRavagerBlock() {
    }

    public static void initialize() {
        ServerEntityEvents.ENTITY_LOAD.register(UnderworldRavagerBlock::onEntityLoad);
    }

    private static void onEntityLoad(Entity entity, ServerLevel level) {
        // Ravagers in the deep underworld are removed unless enabled in the ravager spawn config.
        if (RavagerSpawnConfig.isUnderworldRavagersEnabled()) {
            return;
        }
        if (!(entity instanceof Ravager)) {
            return;
        }
        if (!level.dimension().equals(DEEP_UNDERWORLD)) {
            return;
        }
        // Runs on every load event, so the ravager is removed whenever it comes into that level,
        // not only when it first spawns.
        entity.discard();
    }
}
