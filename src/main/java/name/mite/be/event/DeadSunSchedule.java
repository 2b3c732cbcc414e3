package name.mite.be.event;

/**
 * Schedules when the Dead Sun phenomenon is active.
 *
 * <p>Dead Sun days repeat every {@link #BLUE_MOON_CYCLE_DAYS} days, starting
 * on day {@link #FIRST_DAY}. A day that would land on day
 * {@link #BLOOD_MOON_DAY_IN_CYCLE} or the day after it within the
 * {@link #BLOOD_MOON_CYCLE_DAYS}-day blood moon cycle is pushed forward by
 * {@link #BLOOD_MOON_OVERLAP_SHIFT_DAYS} days, so the two never share a day.
 *
 * <p>Each window starts {@link #DEAD_SUN_DAY_OFFSET_TICKS} ticks relative to
 * the start of its day and lasts {@link #DEAD_SUN_WINDOW_TICKS} ticks.
 */
public final class DeadSunSchedule {
	/** One in-game day, in ticks. */
	public static final long DAY_LENGTH_TICKS = 24_000L;

	/** First Dead Sun day. */
	private static final long FIRST_DAY = 9L;
	/** Days between Dead Sun days. */
	private static final long BLUE_MOON_CYCLE_DAYS = 10L;
	/** Blood moon cycle length, in days. */
	private static final long BLOOD_MOON_CYCLE_DAYS = 24L;
	/** Blood moon falls on this day of each blood moon cycle and the one after it. */
	private static final long BLOOD_MOON_DAY_IN_CYCLE = 16L;
	/** How many days a Dead Sun day is pushed forward when it would hit a blood moon day. */
	private static final long BLOOD_MOON_OVERLAP_SHIFT_DAYS = 2L;

	/** Start of a Dead Sun window relative to the start of its day. */
	static final long DEAD_SUN_DAY_OFFSET_TICKS = -1_600L;
	private static final long DUSK_TICK = 14_300L;
	/** Length of a Dead Sun window, in ticks. */
	static final long DEAD_SUN_WINDOW_TICKS = 15_900L;
	/** Extra ticks after the window during which the Dead Sun's sun is still rendered. */
	private static final long SUN_VISUAL_TRAIL_TICKS = 2_000L;

	private DeadSunSchedule() {
	}

	/**
	 * Whether a Dead Sun window is active at the given overworld clock
	 * tick - from {@link #DEAD_SUN_DAY_OFFSET_TICKS} relative to the start
	 * of its day for {@link #DEAD_SUN_WINDOW_TICKS} ticks.
	 */
	public static boolean isDeadSun(long overworldClockTime) {
		return findWindow(overworldClockTime, 0L) != null;
	}

	/**
	 * Whether the Dead Sun's sun should be rendered - the strict window
	 * plus a short presentation trail after it.
	 */
	public static boolean isDeadSunSunVisual(long overworldClockTime) {
		return findWindow(overworldClockTime, SUN_VISUAL_TRAIL_TICKS) != null;
	}

	/** Whether the given absolute day is a Dead Sun day on the schedule. */
	public static boolean isScheduledForDay(long day) {
		long estimate = day / BLUE_MOON_CYCLE_DAYS;
		// The range is wider than in findWindow because a shifted day can cross into the next
		// group of ten. For example, index 8 gives day 89, which shifts to 91.
		for (long index = Math.max(0L, estimate - 2L); index <= estimate + 2L; index++)
			if (dayForIndex(index) == day)
				return true;
		return false;
	}

	/** The start tick of the first Dead Sun window starting at or after the given clock time. */
	public static long nextStartTick(long overworldClockTime) {
		for (long index = 0L;; index++) {
			// Starts are checked in index order. The first start at or after the time is returned,
			// so a time before day 9's start (214400) returns 214400.
			long start = dayForIndex(index)*DAY_LENGTH_TICKS + DEAD_SUN_DAY_OFFSET_TICKS;
			if (start >= overworldClockTime)
				return start;
		}
	}

	/** The {start, end} ticks of the window containing the given time, or null if there is none. */
	private static long [] findWindow(long overworldClockTime, long extraTrailTicks) {
		// Windows start 1600 ticks before their day begins. So a time near the end of day 8 can
		// belong to day 9's window, which is why the indices around the estimate are searched as
		// well.
		long day = overworldClockTime / DAY_LENGTH_TICKS;
		long estimate = day / BLUE_MOON_CYCLE_DAYS;
		for (long index = Math.max(0L, estimate - 1L); index <= estimate + 1L; index++) {
			// For day 9 the window runs from 216000 - 1600 = 214400 up to 214400 + 15900 = 230300,
			// exclusive.
			long start = dayForIndex(index) * DAY_LENGTH_TICKS + DEAD_SUN_DAY_OFFSET_TICKS;
			// The trail only moves the end. The visual window opens with the strict one and lasts
			// 17900 ticks in all.
			long end = start + DEAD_SUN_WINDOW_TICKS + extraTrailTicks;
			if (overworldClockTime >= start && overworldClockTime < end)
				return new long[] {start, end};
		}
		return null;
	}

	/** The day of the {@code index}th Dead Sun, accounting for the blood moon shift. */
	static long dayForIndex(long index) {
		// Index 8 gives day 89. 89 % 24 is 17, a blood moon day, so the result is 91.
		long day = FIRST_DAY + BLUE_MOON_CYCLE_DAYS * index;
		if (overlapsBloodMoon(day))
			day += BLOOD_MOON_OVERLAP_SHIFT_DAYS;
		return day;
	}

	/** Whether the given day is one of the two blood moon days of its cycle. */
	private static boolean overlapsBloodMoon(long day) {
		long dayInCycle = day % BLOOD_MOON_CYCLE_DAYS;
		return dayInCycle == BLOOD_MOON_DAY_IN_CYCLE || dayInCycle == BLOOD_MOON_DAY_IN_CYCLE + 1L;
	}
}
