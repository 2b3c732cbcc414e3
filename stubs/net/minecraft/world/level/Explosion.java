// Stand-in for Minecraft, written from this mod's calls: an explosion as those it hits see it.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

public interface Explosion {
    Entity getDirectSourceEntity();

    float radius();
}
