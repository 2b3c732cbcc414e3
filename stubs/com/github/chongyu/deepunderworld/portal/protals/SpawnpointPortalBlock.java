// Stand-in for Deep Underworld, written from this mod's calls: a portal that takes whoever steps in to their spawn
// point: a player to where they would respawn, anything else to the world spawn.
package com.github.chongyu.deepunderworld.portal.protals;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Portal;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.portal.TeleportTransition;

public class SpawnpointPortalBlock extends Block implements Portal {
    public SpawnpointPortalBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        entity.setAsInsidePortal(this, pos);
    }

    @Override
    public TeleportTransition getPortalDestination(ServerLevel currentLevel, Entity entity, BlockPos portalEntryPos) {
        if (entity instanceof ServerPlayer player) {
            return player.findRespawnPositionAndUseSpawnBlock(false);
        }
        return new TeleportTransition(currentLevel.getServer().findRespawnDimension(), entity);
    }
}
