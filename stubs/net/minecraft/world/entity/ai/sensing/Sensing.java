// Stand-in for Minecraft, written from this mod's calls: what a mob's senses tell its target goals, a clear line of
// sight to the target.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class Sensing {
    private final Mob mob;

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    public boolean hasLineOfSight(Entity target) {
        // Not cached per tick.
        return mob.hasLineOfSight(target);
    }
}
