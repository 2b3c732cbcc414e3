// Stand-in for Alex's Mobs, written from this mod's calls: the cave centipede's head, whose natural spawn rule is
// deep underground: out of sight of the sky, no higher than height 0, by the monster rules.
package com.github.alexthe666.alexsmobs.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class EntityCentipedeHead extends Monster {
    public EntityCentipedeHead(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public static boolean canCentipedeSpawn(EntityType<? extends Monster> type, ServerLevelAccessor level,
            EntitySpawnReason reason, BlockPos pos, RandomSource random) {
        return !level.canSeeSky(pos) && pos.getY() <= 0
                && Monster.checkMonsterSpawnRules(type, level, reason, pos, random);
    }
}
