package name.mite.be.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/** Shared behavior for MiTE Be 2's skeleton variants: fixed gear and no loot pickup. */
public class MiteSkeleton extends Skeleton {
    /** Scattered summons try up to this many spawn columns before dropping a minion. */
    private static final int SUMMON_POSITION_ATTEMPTS = 10;
    /** Horizontal scatter radius, in blocks, around the summoner. */
    private static final int SUMMON_RADIUS = 3;

    public MiteSkeleton(EntityType<? extends Skeleton> type, Level world) {
        super(type, world);
    }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor accessor, DifficultyInstance difficulty,
            EntitySpawnReason reason, SpawnGroupData entityData) {
        // Super runs first; loot pickup is switched off afterwards because vanilla's spawn setup
        // can turn it on at random.
        SpawnGroupData result = super.finalizeSpawn(accessor, difficulty, reason, entityData);
        setCanPickUpLoot(false);
        equipFixedGear(accessor);
        // After the gear changes, so the ranged or melee goal matches what the skeleton now holds.
        reassessWeaponGoal();
        return result;
    }

    /** Subclasses equip their permanent gear here. */
    protected void equipFixedGear(ServerLevelAccessor accessor) {
    }

    /** No variant is ever a baby. */
    @Override
    public boolean isBaby() {
        return false;
    }

    /**
     * Ignored, in line with isBaby always being false.
     */
    @Override
    public void setBaby(boolean baby) {
    }

    /** No variant freezes. */
    @Override
    public boolean canFreeze() {
        return false;
    }

    /** Skips vanilla's default equipment; gear comes from equipFixedGear instead. */
    @Override
    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
    }

    /**
     * Shared summon logic for the variants: spawns {@code count} minions at or scattered
     * around {@code summoner}, each running the standard finalizeSpawn. Minions of a
     * {@link BoneLordFamily} member get the bone lord minion tag. Returns the number
     * successfully spawned.
     */
    protected static <T extends Mob> int summon(ServerLevel level, EntityType<T> type, Mob summoner, int count) {
        RandomSource random = summoner.getRandom();
        int summoned = 0;
        for (int i = 0; i < count; i++) {
            T mob = type.create(level, EntitySpawnReason.MOB_SUMMONED);
            if (mob == null) {
                continue;
            }

            // Stick to the summoner's column whenever there is room, before scattering.
            double x = summoner.getX();
            double y = summoner.getY();
            double z = summoner.getZ();
            mob.snapTo(x, y, z, random.nextFloat() * 360.0F, 0.0F);
            boolean placed = level.noCollision(mob);
            for (int attempt = 0; attempt < SUMMON_POSITION_ATTEMPTS && !placed; attempt++) {
                // Offsets are whole blocks in -3..3 on each axis; y stays at the summoner's
                // height.
                x = summoner.getX() + Mth.nextInt(random, -SUMMON_RADIUS, SUMMON_RADIUS) + 0.5;
                z = summoner.getZ() + Mth.nextInt(random, -SUMMON_RADIUS, SUMMON_RADIUS) + 0.5;
                mob.snapTo(x, y, z, random.nextFloat() * 360.0F, 0.0F);
                placed = level.noCollision(mob)
                        && !level.getBlockState(BlockPos.containing(x, y - 0.5, z))
                                .getCollisionShape(level, BlockPos.containing(x, y - 0.5, z)).isEmpty();
            }
            // After 10 failed scatters this minion is dropped and the loop moves on, so the result
            // can be lower than count.
            if (!placed) {
                mob.discard();
                continue;
            }

            mob.finalizeSpawn(level, level.getCurrentDifficultyAt(mob.blockPosition()),
                    EntitySpawnReason.MOB_SUMMONED, null);
            // Tagged before being added to the level.
            if (BoneLordFamily.isMember(summoner)) {
                mob.addTag(BoneLordFamily.MINION_TAG);
            }
            // With passengers, so any rider finalizeSpawn attached is added as well.
            level.addFreshEntityWithPassengers(mob);
            summoned++;
        }
        return summoned;
    }
}
