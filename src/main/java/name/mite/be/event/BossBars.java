/*
 * Shows boss bars for two entity types. Bars are created when matching entities load, kept in a
 * map keyed by entity UUID, and dropped on unload, removal or server stop. Health progress updates
 * every tick. The bar name and its viewers are refreshed every 10 ticks; viewers are players in
 * the same level within 64 blocks of a living entity.
 */
package name.mite.be.event;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import name.mite.be.entity.ModEntities;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public final class BossBars {
    private static final Identifier WARPED_MOSCO = Identifier.fromNamespaceAndPath("alexsmobs", "warped_mosco");
    /**
     * 64 blocks, compared as squared distance (4_096).
     */
    private static final double VIEW_DISTANCE_SQR = 64.0 * 64.0;
    private static final int PLAYER_UPDATE_INTERVAL = 10;

    private record Tracked(LivingEntity entity, ServerBossEvent bar) {
    }

    private static final Map<UUID, Tracked> TRACKED = new HashMap<>();

    private BossBars() {
    }

    public static void initialize() {
        ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
            BossEvent.BossBarColor color = colorFor(entity);
            // Entities with no colour are ignored. A UUID already tracked keeps its existing bar
            // rather than getting a second one.
            if (color == null || !(entity instanceof LivingEntity living) || TRACKED.containsKey(entity.getUUID())) {
                return;
            }
            ServerBossEvent bar = new ServerBossEvent(UUID.randomUUID(), entity.getDisplayName(), color, BossEvent.BossBarOverlay.PROGRESS);
            TRACKED.put(entity.getUUID(), new Tracked(living, bar));
        });
        ServerEntityEvents.ENTITY_UNLOAD.register((entity, level) -> {
            Tracked tracked = TRACKED.get(entity.getUUID());
            // The identity check stops an unload of a different object with the same UUID from
            // dropping the tracked instance's bar.
            if (tracked != null && tracked.entity() == entity) {
                tracked.bar().removeAllPlayers();
                TRACKED.remove(entity.getUUID());
            }
        });
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> TRACKED.clear());
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            boolean updatePlayers = server.getTickCount() % PLAYER_UPDATE_INTERVAL == 0;
            Iterator<Tracked> iterator = TRACKED.values().iterator();
            while (iterator.hasNext()) {
                Tracked tracked = iterator.next();
                LivingEntity entity = tracked.entity();
                ServerBossEvent bar = tracked.bar();
                // Removal goes through the iterator so the map is not changed behind the loop.
                if (entity.isRemoved() || !(entity.level() instanceof ServerLevel level)) {
                    bar.removeAllPlayers();
                    iterator.remove();
                    continue;
                }
                // Health ratio clamped to 0..1, so 30 of 120 health shows 0.25; a dead entity
                // shows an empty bar.
                bar.setProgress(entity.isAlive() ? Math.clamp(entity.getHealth() / entity.getMaxHealth(), 0.0F, 1.0F) : 0.0F);
                if (!updatePlayers) {
                    continue;
                }
                bar.setName(entity.getDisplayName());
                for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                    // Dead entities fail the alive test, so all their viewers are removed at the
                    // next refresh.
                    boolean near = player.level() == level && entity.isAlive() && player.distanceToSqr(entity) <= VIEW_DISTANCE_SQR;
                    if (near) {
                        bar.addPlayer(player);
                    } else {
                        bar.removePlayer(player);
                    }
                }
            }
        });
    }

    /**
     * Null means no bar. The second type is matched by registry id, so none of its classes are
     * referenced.
     */
    private static BossEvent.BossBarColor colorFor(Entity entity) {
        if (entity.getType() == ModEntities.BIG_BONE_LORD) {
            return BossEvent.BossBarColor.WHITE;
        } else if (WARPED_MOSCO.equals(BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()))) {
            return BossEvent.BossBarColor.BLUE;
        } else {
            return null;
        }
    }
}
