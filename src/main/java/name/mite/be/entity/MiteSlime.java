package name.mite.be.entity;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.cubemob.Slime;
import net.minecraft.world.level.Level;

/** Shared behavior for MiTE Be 2's slime variants: never babies, no slime particles. */
public class MiteSlime extends Slime {
    public MiteSlime(EntityType<? extends Slime> type, Level world) {
        super(type, world);
    }

    protected boolean canBeABaby() {
        return false;
    }

    /** No particle type for this slime. */
    @Override
    protected ParticleOptions getParticleType() {
        return null;
    }
}
