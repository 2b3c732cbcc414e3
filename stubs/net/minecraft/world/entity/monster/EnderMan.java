// Stand-in for Minecraft, written from this mod's calls: the enderman, whose target the mod's aggro rules check as it is set.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

import net.minecraft.world.level.Level;

public class EnderMan extends Monster {
    public EnderMan(EntityType<? extends EnderMan> type, Level level) {
        super(type, level);
    }

    @Override
    public void setTarget(LivingEntity target) {
        // Minecraft also speeds it up here.
        super.setTarget(target);
    }
}
