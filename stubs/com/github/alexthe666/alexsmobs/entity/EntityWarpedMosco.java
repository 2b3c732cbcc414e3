// Stand-in for Alex's Mobs, written from this mod's calls: the warped mosco, of which the mod lets one live at a time.
package com.github.alexthe666.alexsmobs.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class EntityWarpedMosco extends Monster {
    public EntityWarpedMosco(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }
}
