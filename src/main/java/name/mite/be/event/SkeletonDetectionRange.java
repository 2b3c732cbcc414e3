package name.mite.be.event;

import name.mite.be.MiteBe2;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Doubles the FOLLOW_RANGE of Skeletons, Strays, Wither Skeletons and Witches
 * (by adding an ADD_MULTIPLIED_TOTAL +1.0 modifier), so they notice and lock
 * onto targets from much further away.
 *
 * Applied to every one of those mobs that finishes loading in a level, not
 * just freshly spawned ones. Idempotent by design: the modifier has a fixed
 * identifier, and this checks whether the mob already has it before adding
 * it, so repeated chunk loads of the same mob never stack. The modifier is
 * transient (not saved with the mob), so there is nothing to clean up.
 */
public final class SkeletonDetectionRange {
    private static final Identifier MODIFIER_ID = MiteBe2.id("skeleton_detection_range");

    /**
     * ADD_MULTIPLIED_TOTAL with 1.0 doubles the total. For example, 16 blocks becomes 32.
     */
    private static final double MULTIPLIER = 1.0;

    private SkeletonDetectionRange() {
    }

    public static void initialize() {
        // ENTITY_LOAD fires for new spawns and for mobs reloaded with their chunk alike.
        ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> onLoad(entity));
    }

    private static void onLoad(Entity entity) {
        // The type is matched exactly against the four types listed in isSkeletonVariant. Every
        // other Mob returns here.
        if (!(entity instanceof Mob mob) || !isSkeletonVariant(mob)) {
            return;
        }
        AttributeInstance followRange = mob.getAttribute(Attributes.FOLLOW_RANGE);
        // Null means the mob has no FOLLOW_RANGE. An existing modifier means an earlier load
        // already applied it.
        if (followRange == null || followRange.getModifier(MODIFIER_ID) != null) {
            return;
        }
        followRange.addTransientModifier(
                new AttributeModifier(MODIFIER_ID, MULTIPLIER, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
    }

    private static boolean isSkeletonVariant(Mob mob) {
        return mob.getType() == EntityTypes.SKELETON
                || mob.getType() == EntityTypes.STRAY
                || mob.getType() == EntityTypes.WITHER_SKELETON
                || mob.getType() == EntityTypes.WITCH;
    }
}
