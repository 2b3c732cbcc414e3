// Stand-in for Minecraft, written from this mod's calls: a block that carries what stands in it elsewhere.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.portal.TeleportTransition;

public interface Portal {
    /** Ticks an entity stands in the portal before it goes; at once unless the portal says otherwise. */
    default int getPortalTransitionTime(ServerLevel level, Entity entity) {
        return 0;
    }

    /** Where the entity goes, or null when the portal leads nowhere for it. */
    TeleportTransition getPortalDestination(ServerLevel level, Entity entity, BlockPos portalEntryPos);
}
