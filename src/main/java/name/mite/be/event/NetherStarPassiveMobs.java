/*
 * Makes crimson mosquitoes and soul vultures passive toward players who carry the Nether Star
 * talisman. isAffected matches a mob's registry id against the two types, and ignores combines
 * that with the target check. tick, run with a mob's ticks, drops a talisman holder as mount or
 * target once every 20 of that mob's own ticks.
 */
package name.mite.be.event;

import java.util.Set;

import name.mite.be.talisman.TalismanType;
import name.mite.be.talisman.Talismans;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public final class NetherStarPassiveMobs {
    private static final Set<Identifier> PASSIVE_TYPES = Set.of(
        Identifier.fromNamespaceAndPath("alexsmobs", "crimson_mosquito"),
        Identifier.fromNamespaceAndPath("alexsmobs", "soul_vulture")
    );
    private static final int CHECK_INTERVAL_TICKS = 20;

    private NetherStarPassiveMobs() {
    }

    public static boolean isAffected(Mob mob) {
        // Looks up the mob's entity type id in the registry and checks it against the set, so the
        // match is by id string rather than by class.
        return PASSIVE_TYPES.contains(BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType()));
    }

    public static boolean ignores(Mob mob, LivingEntity target) {
        // Short-circuit order: the cheap instanceof check runs first and the talisman lookup runs
        // last.
        return target instanceof Player player
            && isAffected(mob)
            && Talismans.has(player, TalismanType.NETHER_STAR);
    }

    public static void tick(Mob mob) {
        // Uses the mob's own tickCount, so different mobs check on staggered ticks, and the client
        // side never acts.
        if (mob.level().isClientSide() || mob.tickCount % CHECK_INTERVAL_TICKS != 0) {
            return;
        }
        // tick does not call isAffected itself, so it acts on whatever mob it is given.
        if (mob.getVehicle() instanceof Player player && Talismans.has(player, TalismanType.NETHER_STAR)) {
            mob.stopRiding();
        }
        LivingEntity target = mob.getTarget();
        if (target instanceof Player player && Talismans.has(player, TalismanType.NETHER_STAR)) {
            mob.setTarget(null);
        }
    }
}
