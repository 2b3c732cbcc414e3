// Stand-in for Minecraft, written from this mod's calls: the shulker, which the mod's aggro rules name.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Minecraft's Shulker does not extend Monster.
 */
public class Shulker extends Monster {
    public Shulker(EntityType<? extends Shulker> type, Level level) {
        super(type, level);
    }
}
