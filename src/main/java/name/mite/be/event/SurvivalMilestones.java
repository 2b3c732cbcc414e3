/*
 * Awards day-count and sky-event advancements to every online player. Each server tick reads the
 * overworld clock and compares each sky state with its value from the previous tick, so only
 * transitions are acted on: a blood moon is counted when it begins, a blue moon is marked
 * witnessed when its midpoint is first passed, and a dead sun sets one flag as it starts and
 * another as it ends. Once every 20 ticks, if anyone is online, each milestone reached so far is
 * looked up and granted to every player. The tracking fields are static, live only in memory and
 * are cleared on server start and stop.
 */
package name.mite.be.event;

import name.mite.be.MiteBe2;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Awards survival-time and sky-event advancements: day milestones counted from
 * the overworld clock, plus blood moon, blue moon and dead sun sightings
 * tracked while the server runs.
 */
public final class SurvivalMilestones {
    /**
     * Length of one in-game day in ticks; for example, a clock time of 120,000 gives day 5.
     */
    private static final long DAY_LENGTH_TICKS = 24_000;

    private static final Identifier DAY_5_SOME_GEAR =
            MiteBe2.id("origin/day_5_some_gear");
    private static final Identifier DAY_14_CHALLENGE =
            MiteBe2.id("origin/day_14_challenge");
    private static final Identifier DAY_30_DAYS_PASS =
            MiteBe2.id("origin/day_30_days_pass");
    private static final Identifier DAY_50 =
            MiteBe2.id("origin/day_50");
    private static final Identifier DAY_75 =
            MiteBe2.id("origin/day_75");
    private static final Identifier DAY_100 =
            MiteBe2.id("origin/day_100");
    private static final Identifier DAY_200 =
            MiteBe2.id("origin/day_200");
    private static final Identifier DAY_300 =
            MiteBe2.id("origin/day_300");
    private static final Identifier BLOODMOON_1_IT_COMES =
            MiteBe2.id("main/bloodmoon_1_it_comes");
    private static final Identifier BLOODMOON_2_IT_COMES_AGAIN =
            MiteBe2.id("main/bloodmoon_2_it_comes_again");
    private static final Identifier BLUE_MOON_WITNESSED =
            MiteBe2.id("main/blue_moon_witnessed");
    private static final Identifier DEAD_SUN_WITNESSED =
            MiteBe2.id("main/dead_sun_witnessed");
    private static final Identifier SEEK_COVER =
            MiteBe2.id("main/seek_cover");

    /**
     * Each "was" field holds the previous tick's state so a transition is seen exactly once. The
     * count and "witnessed" flags only grow until reset and are not saved with the world, so after
     * a restart a sky event must happen again to count.
     */
    private static volatile boolean wasInBloodMoon = false;
    private static volatile int bloodMoonsSeen = 0;
    private static volatile boolean wasPastBlueMoonMidpoint = false;
    private static volatile boolean blueMoonWitnessed = false;
    private static volatile boolean wasInDeadSun = false;
    private static volatile boolean deadSunWitnessed = false;
    private static volatile boolean seekCoverWitnessed = false;

    private SurvivalMilestones() {
    }

    public static void initialize() {
        ServerLifecycleEvents.SERVER_STARTING.register(server -> reset());
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> reset());
        ServerTickEvents.END_SERVER_TICK.register(SurvivalMilestones::tick);
    }

    /**
     * Called on both SERVER_STARTING and SERVER_STOPPED, so a later server in the same process
     * starts with no sightings.
     */
    private static void reset() {
        wasInBloodMoon = false;
        bloodMoonsSeen = 0;
        wasPastBlueMoonMidpoint = false;
        blueMoonWitnessed = false;
        wasInDeadSun = false;
        deadSunWitnessed = false;
        seekCoverWitnessed = false;
    }

    private static void tick(MinecraftServer server) {
        long clockTime = server.overworld().getOverworldClockTime();
        // Integer division floors the result, so clock 119,999 is still day 4.
        long day = clockTime / DAY_LENGTH_TICKS;
        boolean inBloodMoon = isBloodMoon(clockTime);
        // Counts rising edges only, so a blood moon lasting many ticks adds one. Because
        // wasInBloodMoon starts false, a server started mid blood moon counts it on its first
        // tick.
        if (inBloodMoon && !wasInBloodMoon) {
            bloodMoonsSeen++;
        }
        wasInBloodMoon = inBloodMoon;

        boolean pastBlueMoonMidpoint = BlueMoonSchedule.isPastBlueMoonMidpoint(clockTime);
        if (pastBlueMoonMidpoint && !wasPastBlueMoonMidpoint) {
            blueMoonWitnessed = true;
        }
        wasPastBlueMoonMidpoint = pastBlueMoonMidpoint;

        // Seek Cover fires when a dead sun starts.
        boolean inDeadSun = DeadSunSchedule.isDeadSun(clockTime);
        // The same rising-edge rule applies here, so starting the server during a dead sun also
        // sets this flag on the first tick.
        if (inDeadSun && !wasInDeadSun) {
            seekCoverWitnessed = true;
        }
        // Dead Sun Witnessed fires once a dead sun has ended.
        if (!inDeadSun && wasInDeadSun) {
            deadSunWitnessed = true;
        }
        wasInDeadSun = inDeadSun;

        // The state tracking above runs on every tick so that no short transition is missed. Only
        // the lookups and grants are throttled.
        if (server.getTickCount() % 20 != 0) return;
        if (server.getPlayerList().getPlayers().isEmpty()) return;

        // A milestone that has not been reached stays null and is skipped by award. Every
        // milestone already passed is looked up and granted again on each pass, so a player who
        // joins late still receives all of them.
        AdvancementHolder day5 = day >= 5
                ? server.getAdvancements().get(DAY_5_SOME_GEAR) : null;
        AdvancementHolder day14 = day >= 14
                ? server.getAdvancements().get(DAY_14_CHALLENGE) : null;
        AdvancementHolder day30 = day >= 30
                ? server.getAdvancements().get(DAY_30_DAYS_PASS) : null;
        AdvancementHolder day50 = day >= 50
                ? server.getAdvancements().get(DAY_50) : null;
        AdvancementHolder day75 = day >= 75
                ? server.getAdvancements().get(DAY_75) : null;
        AdvancementHolder day100 = day >= 100
                ? server.getAdvancements().get(DAY_100) : null;
        AdvancementHolder day200 = day >= 200
                ? server.getAdvancements().get(DAY_200) : null;
        AdvancementHolder day300 = day >= 300
                ? server.getAdvancements().get(DAY_300) : null;
        AdvancementHolder bloodmoon1 = bloodMoonsSeen >= 1
                ? server.getAdvancements().get(BLOODMOON_1_IT_COMES) : null;
        AdvancementHolder bloodmoon2 = bloodMoonsSeen >= 2
                ? server.getAdvancements().get(BLOODMOON_2_IT_COMES_AGAIN) : null;
        AdvancementHolder blueMoon = blueMoonWitnessed
                ? server.getAdvancements().get(BLUE_MOON_WITNESSED) : null;
        AdvancementHolder deadSun = deadSunWitnessed
                ? server.getAdvancements().get(DEAD_SUN_WITNESSED) : null;
        AdvancementHolder seekCover = seekCoverWitnessed
                ? server.getAdvancements().get(SEEK_COVER) : null;
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            award(player, day5);
            award(player, day14);
            award(player, day30);
            award(player, day50);
            award(player, day75);
            award(player, day100);
            award(player, day200);
            award(player, day300);
            award(player, bloodmoon1);
            award(player, bloodmoon2);
            award(player, blueMoon);
            award(player, deadSun);
            award(player, seekCover);
        }
    }

    /** Grants the advancement's first criterion. */
    private static void award(ServerPlayer player, AdvancementHolder advancement) {
        if (advancement == null) return;
        // Takes whichever key the criteria map's key set yields first. The advancement needs at
        // least one criterion, otherwise next() throws.
        String criterion = advancement.value().criteria().keySet().iterator().next();
        player.getAdvancements().award(advancement, criterion);
    }

    /**
     * Delegates to BloodMoonMobs so this class and BloodMoonMobs use the same blood moon schedule.
     */
    private static boolean isBloodMoon(long overworldClockTime) {
        return BloodMoonMobs.isBloodMoon(overworldClockTime);
    }
}
