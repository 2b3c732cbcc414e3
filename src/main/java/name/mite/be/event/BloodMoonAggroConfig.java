package name.mite.be.event;

/**
 * Runtime switch for {@link BloodMoonAggro}'s follow-range boost and targeting.
 */
public final class BloodMoonAggroConfig {
	/**
	 * Volatile so a change made on another thread is seen by the server tick.
	 */
	private static volatile boolean enabled = true;

	private BloodMoonAggroConfig() {}

	public static boolean isEnabled() {
		return enabled;
	}

	public static void setEnabled(boolean value) {
		enabled = value;
	}
}
