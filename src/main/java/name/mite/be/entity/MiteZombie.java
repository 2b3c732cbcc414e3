package name.mite.be.entity;

import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * Shared behavior for MiTE Be 2's named zombie mobs, as {@link MiteSkeleton} is for the skeletons:
 * adult only, fixed gear from {@link #equipFixedGear} and no loot pickup.
 */
public class MiteZombie extends NoBabyZombie {
    public MiteZombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor accessor, DifficultyInstance difficulty,
            EntitySpawnReason reason, SpawnGroupData entityData) {
        // super runs first, so the vanilla setup, which can roll loot pickup on, finishes before
        // loot pickup is turned off and the fixed gear is put on. Neither is overwritten
        // afterwards.
        SpawnGroupData result = super.finalizeSpawn(accessor, difficulty, reason, entityData);
        setCanPickUpLoot(false);
        equipFixedGear(accessor);
        return result;
    }

    /** Subclasses equip their permanent gear here. */
    protected void equipFixedGear(ServerLevelAccessor accessor) {
    }

    /** Skips vanilla's random equipment; gear comes from equipFixedGear instead. */
    @Override
    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
    }
}
