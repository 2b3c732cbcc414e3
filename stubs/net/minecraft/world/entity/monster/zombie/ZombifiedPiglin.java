// Stand-in for Minecraft, written from this mod's calls: the zombified piglin, a zombie of the Nether whose target the
// mod's aggro rules check as it is set.
package net.minecraft.world.entity.monster.zombie;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ZombifiedPiglin extends Zombie {
    public ZombifiedPiglin(EntityType<? extends ZombifiedPiglin> type, Level level) {
        super(type, level);
    }

    /**
     * Hunts players on sight here, unlike Minecraft's, which stays neutral until angered.
     */
    @Override
    public void setTarget(LivingEntity target) {
        super.setTarget(target);
    }
}
