// Stand-in for Minecraft, written from this mod's calls: where a player goes when respawning or through a portal.
package net.minecraft.world.level.portal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public record TeleportTransition(ServerLevel newLevel, Vec3 position, boolean missingRespawnBlock) {
    /** Does nothing once the entity has arrived. */
    public static final PostTeleportTransition DO_NOTHING = entity -> {
    };

    /** To a point of the level; the stand-in keeps no motion or facing, and only the mod's DO_NOTHING follows arrival. */
    public TeleportTransition(ServerLevel newLevel, Vec3 position, Vec3 speed, float yRot, float xRot,
            PostTeleportTransition postTransition) {
        this(newLevel, position, false);
    }

    /** What happens to the entity when it has arrived. */
    @FunctionalInterface
    public interface PostTeleportTransition {
        void onTransition(Entity entity);
    }

    /** To the world spawn of the level, moved as the entity adjusts a spawn point (spawn radius). */
    public TeleportTransition(ServerLevel newLevel, Entity entity) {
        this(newLevel, entity.adjustSpawnLocation(newLevel, newLevel.getRespawnData().pos()).getBottomCenter(), false);
    }
}
