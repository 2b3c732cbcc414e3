package name.mite.be.entity;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.cubemob.Slime;
import net.minecraft.world.level.Level;

/** Shared behavior for MiTE Be 2's slime variants: never babies. */
public class MiteSlime extends Slime {
    public MiteSlime(EntityType<? extends Slime> type, Level world) {
        super(type, world);
    }

    /**
     * Always false: no variant of this class is allowed to be a baby.
     */
    protected boolean canBeABaby() {
        return false;
    }

    /** The slime particles its landing spreads; a landing cannot go without a particle type. */
    @Override
    protected ParticleOptions getParticleType() {
        return ParticleTypes.ITEM_SLIME;
    }
}
