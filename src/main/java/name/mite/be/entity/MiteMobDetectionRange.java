/*
 * Gives every mob whose entity type is registered under the "mite-be-2" namespace a larger follow
 * range when it loads on the server. Each load first strips the vanilla random zombie spawn bonus,
 * then adds at most one transient additive modifier that doubles the base range, stopping at 48
 * blocks. Mobs whose base range is already 24 or more get less than double, and those at 48 or
 * more get nothing.
 */
package name.mite.be.entity;

import name.mite.be.MiteBe2;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Doubles the follow range of MiTE Be 2's mobs, capped at 48 blocks. */
public final class MiteMobDetectionRange {
    /**
     * Fixed identifier that marks this class's modifier, so a mob already carrying it can be
     * detected and skipped.
     */
    private static final Identifier MODIFIER_ID = MiteBe2.id("mite_mob_detection_range");
    /** Vanilla's randomized spawn detection bonus, removed rather than stacked on top. */
    private static final Identifier ZOMBIE_RANDOM_BONUS_ID =
            Identifier.withDefaultNamespace("zombie_random_spawn_bonus");
    private static final double MULTIPLIER = 2.0;
    private static final double MAX_RANGE = 48.0;

    private MiteMobDetectionRange() {
    }

    public static void initialize() {
        ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
            // Only mobs under the "mite-be-2" namespace are changed; players, items and other
            // mods' mobs leave at the first check.
            if (!(entity instanceof Mob mob)
                    || !BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType()).getNamespace()
                    .equals("mite-be-2")) {
                return;
            }
            AttributeInstance followRange = mob.getAttribute(Attributes.FOLLOW_RANGE);
            if (followRange == null) {
                return;
            }
            /* Drop the vanilla random bonus before checking for our own modifier. */
            followRange.removeModifier(ZOMBIE_RANDOM_BONUS_ID);
            // Keeps the modifier count at one per mob when a load event reaches a mob that already
            // has it.
            if (followRange.getModifier(MODIFIER_ID) != null) {
                return;
            }

            double base = followRange.getBaseValue();
            // The bonus is worked out from the base value, so other modifiers don't change it.
            // Base 16 gives min(32, 48) - 16 = 16; base 35 gives min(70, 48) - 35 = 13; base 48
            // gives 0, so no modifier is added.
            double bonus = Math.min(base * MULTIPLIER, MAX_RANGE) - base;
            if (bonus > 0.0) {
                followRange.addTransientModifier(new AttributeModifier(
                        MODIFIER_ID, bonus, AttributeModifier.Operation.ADD_VALUE));
            }
        });
    }
}
