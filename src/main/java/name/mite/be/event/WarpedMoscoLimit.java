/*
 * Records on the overworld the string UUID of one living alexsmobs:warped_mosco, so oneIsAlive can
 * report whether such an entity exists. On load, a living mosco is recorded only if no UUID is
 * stored yet. On unload, the record is cleared only when that same entity is removed for good.
 */
package name.mite.be.event;

import name.mite.be.attachment.ModAttachments;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public final class WarpedMoscoLimit {
	public static final Identifier WARPED_MOSCO = Identifier.fromNamespaceAndPath("alexsmobs", "warped_mosco");

	private WarpedMoscoLimit() {
	}

	public static boolean isWarpedMosco(final Entity entity) {
		return WARPED_MOSCO.equals(BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()));
	}

	public static boolean oneIsAlive(final MinecraftServer server) {
		return server.overworld().getAttached(ModAttachments.WARPED_MOSCO_ALIVE) != null;
	}

	public static void initialize() {
		// The overworld remembers the UUID of the first living Warped Mosco loaded
		ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
			if (!isWarpedMosco(entity) || !entity.isAlive())
				return;

			final ServerLevel overworld = level.getServer().overworld();
			if (overworld.getAttached(ModAttachments.WARPED_MOSCO_ALIVE) == null)
				overworld.setAttached(ModAttachments.WARPED_MOSCO_ALIVE, entity.getStringUUID());
		});

		ServerEntityEvents.ENTITY_UNLOAD.register((entity, level) -> {
			if (!isWarpedMosco(entity))
				return;

			final Entity.RemovalReason removalReason = entity.getRemovalReason();
			// A null reason, or one that does not destroy the entity (such as being unloaded with
			// its chunk), leaves the record in place, so the mosco still counts as alive.
			if (removalReason == null || !removalReason.shouldDestroy())
				return;

			final ServerLevel overworld = level.getServer().overworld();
			// The UUID must match, so a second mosco dying does not clear the first one's record.
			// When nothing is stored, equals(null) is false.
			if (entity.getStringUUID().equals(overworld.getAttached(ModAttachments.WARPED_MOSCO_ALIVE))) {
				overworld.removeAttached(ModAttachments.WARPED_MOSCO_ALIVE);
			}
		});
	}
}
