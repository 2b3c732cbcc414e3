// Stand-in for Minecraft, written from this mod's calls: the Phantom, a flying mob, named where the mod exempts it from aggro rules.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Minecraft's Phantom does not extend Monster.
 */
public class Phantom extends Monster {
    public Phantom(EntityType<? extends Phantom> type, Level level) {
        super(type, level);
    }
}
