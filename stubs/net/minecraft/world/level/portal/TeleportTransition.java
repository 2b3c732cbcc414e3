// Stand-in for Minecraft, written from this mod's calls: where a player goes when respawning or through a portal.
package net.minecraft.world.level.portal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public record TeleportTransition(ServerLevel newLevel, Vec3 position, boolean missingRespawnBlock) {
    /** To the world spawn of the level, moved as the entity adjusts a spawn point (spawn radius). */
    public TeleportTransition(ServerLevel newLevel, Entity entity) {
        this(newLevel, entity.adjustSpawnLocation(newLevel, newLevel.getRespawnData().pos()).getBottomCenter(), false);
    }
}
