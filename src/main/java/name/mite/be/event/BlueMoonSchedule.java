/*
 * Decides when a blue moon is active. After PostDragonBlueMoons is active, every night from tick
 * 13_000 of the day counts, except during blood moons. Otherwise only days from
 * DeadSunSchedule.dayForIndex have a window, from 14_300 to 23_800 of that day. The visual check
 * opens each window 600 ticks earlier.
 */
package name.mite.be.event;

public final class BlueMoonSchedule {
    public static final long DAY_LENGTH_TICKS = 24_000L;
    static final long NIGHT_OFFSET_TICKS = 14_300L;
    static final long BLUE_MOON_START_TICK = NIGHT_OFFSET_TICKS;
    static final long BLUE_MOON_WINDOW_TICKS = 9_500L;
    /**
     * 14_300 + 9_500 = 23_800 ticks into the day, exclusive.
     */
    static final long BLUE_MOON_END_TICK = BLUE_MOON_START_TICK + BLUE_MOON_WINDOW_TICKS;
    static final long VISUAL_LEAD_TICKS = 600L;

    /**
     * findWindow guesses the schedule index as the day divided by this step and tests only indices
     * from one below to two above that guess.
     */
    private static final long INDEX_ESTIMATE_STEP_DAYS = 10L;
    private static final long NIGHT_START_TICK = 13_000L;

    private BlueMoonSchedule() {
    }

    public static boolean isBlueMoon(long overworldClockTime) {
        if (PostDragonBlueMoons.isActive()) {
            return isEveryNightBlueMoon(overworldClockTime, 0L);
        }
        return findWindow(overworldClockTime, 0L) != null;
    }

    public static boolean isPastBlueMoonMidpoint(long overworldClockTime) {
        if (PostDragonBlueMoons.isActive()) {
            if (!isEveryNightBlueMoon(overworldClockTime, 0L)) {
                return false;
            }
            // In post-dragon mode the midpoint is fixed at 18_500 into the day. A scheduled
            // window's midpoint is its start plus 4_750, which is 19_050 into the day.
            long timeOfDay = overworldClockTime % DAY_LENGTH_TICKS;
            long midpoint = 18_500L;
            return timeOfDay >= midpoint;
        }
        long[] window = findWindow(overworldClockTime, 0L);
        if (window == null) {
            return false;
        }
        long midpoint = window[0] + BLUE_MOON_WINDOW_TICKS / 2L;
        return overworldClockTime >= midpoint;
    }

    public static boolean isBlueMoonVisual(long overworldClockTime) {
        if (PostDragonBlueMoons.isActive()) {
            return isEveryNightBlueMoon(overworldClockTime, VISUAL_LEAD_TICKS);
        }
        return findWindow(overworldClockTime, VISUAL_LEAD_TICKS) != null;
    }

    /**
     * Blood moons take priority. The night has no end bound, so it lasts until the day rolls over.
     */
    private static boolean isEveryNightBlueMoon(long overworldClockTime, long extraLeadTicks) {
        if (BloodMoonMobs.isBloodMoon(overworldClockTime)) {
            return false;
        }
        long timeOfDay = overworldClockTime % DAY_LENGTH_TICKS;
        return timeOfDay >= NIGHT_START_TICK - extraLeadTicks;
    }

    /**
     * Post-dragon mode returns today's tick 13_000 if not yet passed, else tomorrow's: 30_000
     * gives 37_000 and 40_000 gives 61_000. Otherwise it walks indices up from 0 and returns the
     * first scheduled start at or after the given time.
     */
    public static long nextStartTick(long overworldClockTime) {
        if (PostDragonBlueMoons.isActive()) {
            long day = overworldClockTime / DAY_LENGTH_TICKS;
            long todayStart = day * DAY_LENGTH_TICKS + NIGHT_START_TICK;
            return todayStart >= overworldClockTime ? todayStart : todayStart + DAY_LENGTH_TICKS;
        }
        long index = 0L;
        while (true) {
            long start = dayForIndex(index) * DAY_LENGTH_TICKS + BLUE_MOON_START_TICK;
            if (start >= overworldClockTime) {
                return start;
            }
            index++;
        }
    }

    /**
     * Returns {start, end} or null. For example, clock 250_000 is day 10, the guess is 1, and
     * indices 0 to 3 are tested.
     */
    private static long[] findWindow(long overworldClockTime, long extraLeadTicks) {
        long day = overworldClockTime / DAY_LENGTH_TICKS;
        long estimate = day / INDEX_ESTIMATE_STEP_DAYS;
        for (long index = Math.max(0L, estimate - 1L); index <= estimate + 2L; index++) {
            long dayTick = dayForIndex(index) * DAY_LENGTH_TICKS;
            long start = dayTick + BLUE_MOON_START_TICK - extraLeadTicks;
            long end = dayTick + BLUE_MOON_END_TICK;
            if (overworldClockTime >= start && overworldClockTime < end) {
                return new long[]{start, end};
            }
        }
        return null;
    }

    // Blue Moons use the same day spacing as Dead Suns.
    private static long dayForIndex(long index) {
        return DeadSunSchedule.dayForIndex(index);
    }
}
