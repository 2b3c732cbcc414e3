package name.mite.be.entity;

import name.mite.be.attachment.ModAttachments;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.world.entity.EntityTypes;

/**
 * Marks each Skeleton with a variant flag (20% chance) by stamping
 * {@link ModAttachments#SKELETON_VARIANT} when it first loads into a world.
 *
 * <p>
 * Per-entity, so it works no matter what spawned the skeleton. Skeletons that
 * already carry the attachment are left as they are. Server-side.
 * </p>
 */
public final class SkeletonVariants {
	/** Chance that a skeleton gets the variant. */
	private static final float VARIANT_CHANCE = 0.20F;

	private SkeletonVariants() {}

	public static void initialize() {
		ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
			if (entity.getType() != EntityTypes.SKELETON) {
				return;
			}
			// False is stamped too, so a skeleton that lost the roll is never rerolled on a later
			// load.
			if (entity.hasAttached(ModAttachments.SKELETON_VARIANT)) {
				return; // already marked
			}
			// nextFloat is in [0, 1), so values below 0.20 give a 20% chance.
			entity.setAttached(ModAttachments.SKELETON_VARIANT,
					level.getRandom().nextFloat() < VARIANT_CHANCE);
		});
	}
}
