package name.mite.be.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.cubemob.Slime;
import net.minecraft.world.level.Level;

/** The ooze: a {@link MiteSlime} that seeps out of overworld stone as it is mined (see {@link OozeSpawning}). */
public class OozeEntity extends MiteSlime {
    /**
     * Takes any slime type bound, as the MiteSlime constructor requires.
     */
    public OozeEntity(EntityType<? extends Slime> type, Level level) {
        super(type, level);
    }
}
