package name.mite.be.event;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import name.mite.be.MiteBe2;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;

/**
 * Once the Ender Dragon is slain, writes a marker file into the server's
 * working directory; commands and dev mode unlock starting with the next
 * server restart. {@link #isUnlocked()} reports whether the marker exists,
 * and deleting the file locks them again.
 */
public final class DragonKillUnlock {
	/** Marker file in the server's working directory. */
	static final Path MARKER_FILE = Path.of("mitebe2-devmode-unlocked.flag");

	private DragonKillUnlock() {
	}

	public static void initialize() {
		ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
			if (entity instanceof EnderDragon) {
				markUnlocked();
			}
		});
	}

	private static void markUnlocked() {
		// Only the first dragon kill writes and logs. Later kills leave the file as it is.
		if (Files.exists(MARKER_FILE)) {
			return;
		}
		try {
			// The relative path resolves against the process working directory.
			Files.writeString(MARKER_FILE, "The Ender Dragon has been slain. Commands / dev mode unlock automatically starting with the next server restart. Delete this file to re-lock them.\n");
			MiteBe2.LOGGER.info("Ender Dragon slain - commands/dev mode will unlock starting next server restart.");
		} catch (IOException e) {
			// A failed write is only logged. The file is still absent, so the next dragon death
			// tries again.
			MiteBe2.LOGGER.warn("Could not write dev-mode unlock marker file", e);
		}
	}

	static boolean isUnlocked() {
		// The file system is checked on every call, and nothing is cached here.
		return Files.exists(MARKER_FILE);
	}
}
