/*
 * Makes overworld blood moons more dangerous. A clock window, or a forced night, decides when
 * monsters are buffed as they load. Mobs already loaded are buffed once when the window opens, and
 * extra mobs and mounted skeletons spawn around overworld players. Server events drive everything:
 * the entity load handler buffs mobs and strips a ravager goal, the end-of-tick handler detects
 * the start edge, refreshes creeper speed and rolls spawns, and lifecycle handlers load and reset
 * the forced day. The creeper set and the forced-day field are static state shared by these
 * handlers.
 */
package name.mite.be.event;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import name.mite.be.access.ChargedCreeperAccess;
import name.mite.be.attachment.ModAttachments;
import name.mite.be.mixin.MobGoalAccessor;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.animal.equine.SkeletonHorse;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.levelgen.Heightmap;

public final class BloodMoonMobs {
    /**
     * isBloodMoon reduces the overworld clock modulo this cycle length. For example, a clock of
     * 400_000 stays 400_000 in the cycle and falls inside the window, and 980_000 maps to 404_000,
     * which is also inside.
     */
    static final long BLOOD_MOON_CYCLE_TICKS = 576_000L;
    /**
     * Start (inclusive) and end (exclusive) of the natural window as offsets within the cycle, so
     * the window lasts 11_500 ticks.
     */
    static final long BLOOD_MOON_START_TICK = 396_500L;
    static final long BLOOD_MOON_END_TICK = 408_000L;
    private static final long DAY_LENGTH_TICKS = 24_000L;
    /**
     * A forced night starts this many ticks into its day and runs until the next day begins, so
     * day 2 runs from 60_500 to 72_000.
     */
    private static final long BLOOD_MOON_DAY_START_OFFSET = 12_500L;
    /**
     * Day index of a requested blood moon; any negative value means none is pending. It is saved
     * in an overworld attachment by requestBloodMoonTonight and read back on server start.
     */
    private static volatile long forcedBloodMoonDay = -1L;

    private static final int EFFECT_DURATION_TICKS = 12_000;
    private static final int RESISTANCE_AMPLIFIER = 0;
    private static final int SPEED_AMPLIFIER = 2;

    /**
     * Creepers get a short Speed effect instead, re-applied every 20 ticks with a 40-tick
     * duration, so it keeps running while they stay near a player and lapses soon after.
     */
    private static final int CREEPER_REFRESH_PERIOD_TICKS = 20;
    private static final int CREEPER_EFFECT_DURATION_TICKS = 40;

    /**
     * Creepers buffed during a blood moon. Entries leave only on unload or server stop, and tick
     * refreshes them only while a blood moon is active.
     */
    private static final Set<Creeper> TRACKED_BLOOD_MOON_CREEPERS = new HashSet<>();

    /**
     * For each player on each tick, a mob spawn is attempted with chance 1/400 and a skeleton
     * horseman with chance 1/1500.
     */
    private static final int SPAWN_ATTEMPT_CHANCE_DENOMINATOR = 400;
    private static final int HORSEMAN_SPAWN_CHANCE_DENOMINATOR = 1500;
    /**
     * Spawn distance is drawn uniformly from 24 to 32 blocks inclusive, and the feet block must be
     * at Y 50 or above.
     */
    private static final int SPAWN_MIN_DISTANCE = 24;
    private static final int SPAWN_MAX_DISTANCE = 32;
    private static final int MIN_SPAWN_Y = 50;

    private static final Random RANDOM = new Random();
    /**
     * Blood-moon state from the previous tick, so tick sweeps loaded mobs only on the transition
     * into a blood moon.
     */
    private static volatile boolean wasInBloodMoon = false;

    /**
     * Compared by fully qualified name against each ravager goal's class, so no compile-time
     * reference to that class is needed.
     */
    private static final String BUGGY_RAVAGER_GOAL_CLASS = "com.notunanancyowen.mait.goals.RavagerChargeAttackGoal";

    private BloodMoonMobs() {
    }

    public static void initialize() {
        ServerEntityEvents.ENTITY_LOAD.register(BloodMoonMobs::onEntityLoad);
        // Dropping unloaded creepers keeps the set from holding entities that are no longer in any
        // level.
        ServerEntityEvents.ENTITY_UNLOAD.register((entity, level) -> {
            if (entity instanceof Creeper creeper) {
                TRACKED_BLOOD_MOON_CREEPERS.remove(creeper);
            }
        });
        ServerTickEvents.END_SERVER_TICK.register(BloodMoonMobs::tick);
        // Restores a forced night saved in the overworld attachment, defaulting to -1 when none
        // was stored.
        ServerLifecycleEvents.SERVER_STARTED.register(server ->
                forcedBloodMoonDay = server.overworld().getAttachedOrElse(ModAttachments.FORCED_BLOOD_MOON_DAY, -1L));
        // Clears all static state so none of it carries over to the next server started in the
        // same process.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            forcedBloodMoonDay = -1L;
            wasInBloodMoon = false;
            TRACKED_BLOOD_MOON_CREEPERS.clear();
        });
    }

    /**
     * Runs for each entity loaded into any level. Ravagers lose the matching goal whatever the
     * moon state. The blood moon test always uses the overworld clock, so mobs loading in other
     * dimensions during an overworld blood moon are buffed too.
     */
    private static void onEntityLoad(Entity entity, ServerLevel level) {
        if (!(entity instanceof Mob mob)) {
            return;
        }
        if (entity instanceof Ravager) {
            removeBuggyChargeGoal(mob);
        }
        if (!isBloodMoon(level.getServer().overworld().getOverworldClockTime())) {
            return;
        }
        buffBloodMoonMob(mob);
    }

    /**
     * Only MONSTER-category mobs qualify. Zombies get a weapon and 12_000 ticks of Resistance I,
     * then fall through to Speed III. Creepers are tracked and return early, so they never get the
     * long Speed effect. Other monsters get only Speed III. The effects hide particles but show
     * their icon.
     */
    private static void buffBloodMoonMob(Mob mob) {
        if (mob.getType().getCategory() != MobCategory.MONSTER) {
            return;
        }
        if (mob instanceof Zombie zombie) {
            equipZombie(zombie);
            zombie.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, EFFECT_DURATION_TICKS, RESISTANCE_AMPLIFIER, false, false, true));
        }
        if (mob instanceof Creeper creeper) {
            TRACKED_BLOOD_MOON_CREEPERS.add(creeper);
            return;
        }
        mob.addEffect(new MobEffectInstance(MobEffects.SPEED, EFFECT_DURATION_TICKS, SPEED_AMPLIFIER, false, false, true));
    }

    private static void equipZombie(Zombie zombie) {
        // A zombie already holding something is left alone, so repeated buffs never replace its
        // item. Otherwise it gets an iron sword or an iron spear with equal chance.
        if (!zombie.getMainHandItem().isEmpty()) {
            return;
        }
        ItemStack weapon = new ItemStack(RANDOM.nextBoolean() ? Items.IRON_SWORD : Items.IRON_SPEAR);
        zombie.setItemSlot(EquipmentSlot.MAINHAND, weapon);
    }

    /**
     * Covers mobs loaded before the blood moon began, which the load handler did not buff. It runs
     * once per start edge.
     */
    private static void sweepLoadedMobs(ServerLevel overworld) {
        for (Entity entity : overworld.getAllEntities()) {
            if (entity instanceof Mob mob) {
                buffBloodMoonMob(mob);
            }
        }
    }

    /**
     * Order matters here. The start edge is compared with the previous tick's flag before that
     * flag is overwritten. Creeper Speed is refreshed on ticks divisible by 20, and spawns are
     * rolled last, only during a blood moon.
     */
    private static void tick(MinecraftServer server) {
        ServerLevel overworld = server.overworld();
        long clockTime = overworld.getOverworldClockTime();
        boolean bloodMoonNow = isBloodMoon(clockTime);
        if (bloodMoonNow && !wasInBloodMoon) {
            sweepLoadedMobs(overworld);
        }
        wasInBloodMoon = bloodMoonNow;
        if (bloodMoonNow && !TRACKED_BLOOD_MOON_CREEPERS.isEmpty() && server.getTickCount() % CREEPER_REFRESH_PERIOD_TICKS == 0) {
            for (Creeper creeper : TRACKED_BLOOD_MOON_CREEPERS) {
                // Only creepers for which HostileMobBaseSpeed.isNearPlayer returns true are sped
                // up. The rest stay in the set and are checked again 20 ticks later.
                if (!HostileMobBaseSpeed.isNearPlayer(creeper)) {
                    continue;
                }
                creeper.addEffect(new MobEffectInstance(MobEffects.SPEED, CREEPER_EFFECT_DURATION_TICKS, SPEED_AMPLIFIER, false, false, true));
            }
        }
        if (!bloodMoonNow) {
            return;
        }
        // Only players in the overworld roll for spawns, and each rolls independently, so more
        // players mean more attempts per tick.
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (player.level() != overworld) {
                continue;
            }
            if (RANDOM.nextInt(SPAWN_ATTEMPT_CHANCE_DENOMINATOR) == 0) {
                trySpawnBloodMoonMob(overworld, player);
            }
            if (RANDOM.nextInt(HORSEMAN_SPAWN_CHANCE_DENOMINATOR) == 0) {
                trySpawnSkeletonHorseman(overworld, player);
            }
        }
    }

    /**
     * Finds a spot near the player and creates a weighted random mob there, facing a random
     * direction. It finalises the spawn before adding the mob and makes creepers powered through
     * ChargedCreeperAccess. It returns without spawning when no spot is found or creation yields
     * null. Once added, the entity load handler applies the blood-moon buffs.
     */
    private static void trySpawnBloodMoonMob(ServerLevel level, ServerPlayer player) {
        BlockPos pos = randomSpawnPos(level, player);
        if (pos == null) {
            return;
        }
        EntityType<? extends Mob> type = pickBloodMoonSpawnType();
        Mob mob = type.create(level, EntitySpawnReason.EVENT);
        if (mob == null) {
            return;
        }
        mob.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, RANDOM.nextFloat() * 360.0F, 0.0F);
        mob.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), EntitySpawnReason.EVENT, null);
        if (mob instanceof Creeper creeper) {
            ((ChargedCreeperAccess) creeper).mitebe2$setPowered(true);
        }
        level.addFreshEntity(mob);
    }

    /**
     * Rolls 0–99 against cumulative thresholds. With ravagers enabled the odds are witch 40%,
     * ravager 30%, wither skeleton 15% and creeper 15%. Otherwise the ravager share splits into
     * vindicator 15% and vex 15%. A roll of 72 gives a wither skeleton in both tables.
     */
    private static EntityType<? extends Mob> pickBloodMoonSpawnType() {
        int roll = RANDOM.nextInt(100);
        if (RavagerSpawnConfig.isBloodMoonRavagersEnabled()) {
            if (roll < 40) {
                return EntityTypes.WITCH;
            } else if (roll < 70) {
                return EntityTypes.RAVAGER;
            } else if (roll < 85) {
                return EntityTypes.WITHER_SKELETON;
            } else {
                return EntityTypes.CREEPER;
            }
        } else {
            if (roll < 40) {
                return EntityTypes.WITCH;
            } else if (roll < 55) {
                return EntityTypes.VINDICATOR;
            } else if (roll < 70) {
                return EntityTypes.VEX;
            } else if (roll < 85) {
                return EntityTypes.WITHER_SKELETON;
            } else {
                return EntityTypes.CREEPER;
            }
        }
    }

    /**
     * Places a skeleton horse and a skeleton at the same spot and yaw, and finalises only the
     * rider. Both must be in the level before startRiding links them. Nothing is added when either
     * creation returns null.
     */
    private static void trySpawnSkeletonHorseman(ServerLevel level, ServerPlayer player) {
        BlockPos pos = randomSpawnPos(level, player);
        if (pos == null) {
            return;
        }
        SkeletonHorse horse = EntityTypes.SKELETON_HORSE.create(level, EntitySpawnReason.EVENT);
        Skeleton rider = EntityTypes.SKELETON.create(level, EntitySpawnReason.EVENT);
        if (horse == null || rider == null) {
            return;
        }
        float yaw = RANDOM.nextFloat() * 360.0F;
        horse.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yaw, 0.0F);
        rider.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yaw, 0.0F);
        rider.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), EntitySpawnReason.EVENT, null);
        level.addFreshEntity(horse);
        level.addFreshEntity(rider);
        rider.startRiding(horse);
    }

    // Strips MAIT's RavagerChargeAttackGoal out of the ravager's goal selector, matched by class name.
    private static void removeBuggyChargeGoal(Mob mob) {
        MobGoalAccessor accessor = (MobGoalAccessor) mob;
        GoalSelector goalSelector = accessor.mitebe2$getGoalSelector();
        // Matches are collected first and removed afterwards, so the goal set is not changed while
        // it is being iterated.
        List<Goal> toRemove = new ArrayList<>();
        for (WrappedGoal wrapped : goalSelector.getAvailableGoals()) {
            if (wrapped == null) {
                continue;
            }
            Goal goal = wrapped.getGoal();
            if (goal == null) {
                continue;
            }
            if (goal.getClass().getName().equals(BUGGY_RAVAGER_GOAL_CLASS)) {
                toRemove.add(goal);
            }
        }
        for (Goal goal : toRemove) {
            goalSelector.removeGoal(goal);
        }
    }

    /**
     * Tries up to six random points on a ring around the player. The heightmap gives the Y of the
     * first free block above the surface, so ground is the block below it. A point is accepted
     * when the feet are at Y 50 or higher, ground is not air, and the feet and head blocks are
     * air. For example, a player at X 0, Z 0 with distance 24 and angle 0 gives X 24, Z 0. Returns
     * null after six failures.
     */
    private static BlockPos randomSpawnPos(ServerLevel level, ServerPlayer player) {
        for (int attempt = 0; attempt < 6; attempt++) {
            int distance = SPAWN_MIN_DISTANCE + RANDOM.nextInt(SPAWN_MAX_DISTANCE - SPAWN_MIN_DISTANCE + 1);
            double angle = RANDOM.nextDouble() * Math.PI * 2.0;
            int x = player.getBlockX() + (int) Math.round(Math.cos(angle) * distance);
            int z = player.getBlockZ() + (int) Math.round(Math.sin(angle) * distance);
            int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            BlockPos ground = new BlockPos(x, y - 1, z);
            BlockPos feet = ground.above();
            if (feet.getY() < MIN_SPAWN_Y) {
                continue;
            }
            if (!level.getBlockState(ground).isAir()
                    && level.getBlockState(feet).isAir()
                    && level.getBlockState(feet.above()).isAir()) {
                return feet;
            }
        }
        return null;
    }

    /**
     * True inside the natural window of each cycle. Otherwise it defers to the forced-night check,
     * which can also clear an expired request as a side effect.
     */
    public static boolean isBloodMoon(long overworldClockTime) {
        long timeInCycle = overworldClockTime % BLOOD_MOON_CYCLE_TICKS;
        if (timeInCycle >= BLOOD_MOON_START_TICK && timeInCycle < BLOOD_MOON_END_TICK) {
            return true;
        }
        return isForcedBloodMoonActive(overworldClockTime);
    }

    /**
     * Returns the absolute tick of the next natural start at or after the given time, ignoring
     * forced nights. Adding the cycle before the modulo keeps delta non-negative: at 400_000,
     * delta is (396_500 - 400_000 + 576_000) % 576_000 = 572_500, giving 972_500. Exactly at a
     * start, delta is 0.
     */
    public static long nextStartTick(long overworldClockTime) {
        long timeInCycle = overworldClockTime % BLOOD_MOON_CYCLE_TICKS;
        long delta = (BLOOD_MOON_START_TICK - timeInCycle + BLOOD_MOON_CYCLE_TICKS) % BLOOD_MOON_CYCLE_TICKS;
        return overworldClockTime + delta;
    }

    /**
     * Schedules a forced night. Only when that succeeds does it save the day in the overworld
     * attachment and call ForcedBloodMoonSync.broadcast.
     */
    public static boolean requestBloodMoonTonight(ServerLevel overworld, long overworldClockTime) {
        boolean scheduled = requestBloodMoonTonight(overworldClockTime);
        if (scheduled) {
            overworld.setAttached(ModAttachments.FORCED_BLOOD_MOON_DAY, forcedBloodMoonDay);
            ForcedBloodMoonSync.broadcast(overworld.getServer());
        }
        return scheduled;
    }

    /**
     * Refuses when a blood moon is already active or when DeadSunSchedule has the current day
     * scheduled. Otherwise it marks the current day and changes only the in-memory field. A
     * request at clock 65_000 sets day 2, and since that is past 60_500 the forced night is active
     * at once.
     */
    public static boolean requestBloodMoonTonight(long overworldClockTime) {
        if (isBloodMoon(overworldClockTime)) {
            return false;
        }
        long day = overworldClockTime / DAY_LENGTH_TICKS;
        if (DeadSunSchedule.isScheduledForDay(day)) {
            return false;
        }
        forcedBloodMoonDay = day;
        return true;
    }

    public static long forcedBloodMoonDay() {
        return forcedBloodMoonDay;
    }

    /**
     * Stores the value without checks; any negative value means no forced night.
     */
    public static void setForcedBloodMoonDay(long day) {
        forcedBloodMoonDay = day;
    }

    /**
     * Reads the volatile field once, so both bounds come from the same day. Once the clock reaches
     * the window end, the field is reset to -1. Before the window starts, the request stays
     * pending and false is returned.
     */
    public static boolean isForcedBloodMoonActive(long overworldClockTime) {
        long forcedDay = forcedBloodMoonDay;
        if (forcedDay < 0L) {
            return false;
        }
        long windowStart = forcedDay * DAY_LENGTH_TICKS + BLOOD_MOON_DAY_START_OFFSET;
        long windowEnd = (forcedDay + 1L) * DAY_LENGTH_TICKS;
        if (overworldClockTime >= windowEnd) {
            forcedBloodMoonDay = -1L;
            return false;
        }
        return overworldClockTime >= windowStart;
    }
}
