package name.mite.be.entity;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.world.entity.Entity;

/**
 * Keeps the Bone Lord family from fighting itself: {@code allowDamage} blocks any attacker/victim
 * pair that are both family members (self-damage still goes through).
 *
 * <p>Membership is {@link BoneLordEntity}, {@link BigBoneLordEntity}, or any entity carrying the
 * {@link #MINION_TAG} entity tag.
 */
public final class BoneLordFamily {
    /** Entity tag marking Bone Lord minions. */
    public static final String MINION_TAG = "mite-be-2.bone_lord_minion";

    private BoneLordFamily() {
    }

    public static void initialize() {
        // Returning true lets the damage through. Damage with no causing entity, and self-damage,
        // always pass.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            // This is the causing entity, so a projectile counts as an attack by whoever fired it.
            Entity attacker = source.getEntity();
            return attacker == null || attacker == entity
                    || !isMember(attacker) || !isMember(entity);
        });
    }

    /** The Bone Lords and anything tagged as their minion. */
    public static boolean isMember(Entity entity) {
        // BigBoneLordEntity does not extend BoneLordEntity, so it needs its own check.
        return entity instanceof BoneLordEntity || entity instanceof BigBoneLordEntity
                || entity.entityTags().contains(MINION_TAG);
    }
}
