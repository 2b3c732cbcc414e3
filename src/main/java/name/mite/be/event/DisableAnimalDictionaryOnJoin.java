/*
 * Sets a static boolean flag on another mod's config class to false by reflection each time the
 * server starts, and logs the result; if the class or field cannot be found, a warning is logged
 * and startup goes on.
 */
package name.mite.be.event;

import java.lang.reflect.Field;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DisableAnimalDictionaryOnJoin {
	// At server start, clears Alex's Mobs' "give Animal Dictionary on
	// startup" config flag by reflection.
	private static final Logger LOGGER = LoggerFactory.getLogger("mite-be-2/disable-animal-dictionary");

	private DisableAnimalDictionaryOnJoin() {
	}

	public static void initialize() {
		ServerLifecycleEvents.SERVER_STARTING.register(DisableAnimalDictionaryOnJoin::apply);
	}

	private static void apply(MinecraftServer server) {
		try {
			Class<?> amConfig = Class.forName("com.github.alexthe666.alexsmobs.config.AMConfig");
			Field field = amConfig.getField("giveBookOnStartup");
			// The null receiver works only because the field is static; getField also finds only
			// public fields.
			field.setBoolean(null, false);
			LOGGER.info("mite-be-2: AMConfig.giveBookOnStartup set to false - Animal Dictionary no longer given on join");
		} catch (ReflectiveOperationException e) {
			// Reached when the class or field is missing or access is denied.
			LOGGER.warn("mite-be-2: could not disable Alex's Mobs' give-book-on-startup - its internals may have changed in this version", e);
		}
	}
}
