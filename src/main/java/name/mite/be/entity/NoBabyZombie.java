package name.mite.be.entity;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * Shared behavior for MiTE Be 2's zombie variants: they spawn adult-only and stay adult.
 */
public class NoBabyZombie extends Zombie {
    public NoBabyZombie(EntityType<? extends Zombie> type, Level world) {
        super(type, world);
    }

    /** Be zombies spawn as adults, with no chicken jockey. */
    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor accessor, DifficultyInstance difficulty,
            EntitySpawnReason reason, SpawnGroupData entityData) {
        // Incoming group data is replaced, so vanilla's baby and chicken-jockey rolls always come
        // out false.
        return super.finalizeSpawn(accessor, difficulty, reason, new ZombieGroupData(false, false));
    }

    /** No Be zombie variant is a baby. */
    @Override
    public boolean isBaby() {
        return false;
    }

    /** Requests to become a baby are ignored. */
    @Override
    public void setBaby(boolean baby) {
        // Still passes false to super, so the adult state is applied whatever is requested.
        super.setBaby(false);
    }
}
