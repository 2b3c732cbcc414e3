// Stand-in for Minecraft, written from this mod's calls: the enderman, which the mod's aggro rules name.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;

import net.minecraft.world.level.Level;

public class EnderMan extends Monster {
    public EnderMan(EntityType<? extends EnderMan> type, Level level) {
        super(type, level);
    }
}
