/*
 * Declares a zombie type that adds no behavior of its own and takes everything from MiteZombie.
 */
package name.mite.be.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.level.Level;

/**
 * The ghoul: a plain {@link MiteZombie}.
 */
public class GhoulEntity extends MiteZombie {
    public GhoulEntity(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }
}
