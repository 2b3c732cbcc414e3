/*
 * Keeps a set of loaded devils and a map of each devil's last combat tick, and checks both at the
 * end of every server tick. Entity load and unload events fill and empty them, and after-damage
 * events feed them. A devil starts a clock on the first tick it is seen targeting a player. Damage
 * it deals or takes resets the clock. Once DEAGGRO_TICKS pass without a reset, its target is
 * cleared. Losing a player target, or unloading, drops the devil's clock.
 */
package name.mite.be.event;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

/**
 * Tasmanian devils from Alex's Mobs drop aggro on a player target after fifteen seconds without damage dealt or received.
 */
public final class TasmanianDevilDeaggro {

    /**
     * Devils are recognised by the namespace and path of their registry id rather than by class.
     */
    private static final String MOD_ID = "alexsmobs";
    private static final String TASMANIAN_DEVIL_PATH = "tasmanian_devil";
    /**
     * 300 ticks, which at the standard 20 ticks per second is fifteen seconds.
     */
    private static final long DEAGGRO_TICKS = 100L * 3L;

    /**
     * Both collections are static and shared by the load, unload, damage and tick callbacks. A mob
     * must be removed on unload, or it stays referenced here.
     */
    private static final Set<Mob> TRACKED_DEVILS = new HashSet<>();
    private static final Map<Mob, Long> LAST_INTERACTION_TICK = new HashMap<>();

    private TasmanianDevilDeaggro() {
    }

    public static void initialize() {
        ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> onLoad(entity));
        ServerEntityEvents.ENTITY_UNLOAD.register((entity, level) -> onUnload(entity));
        ServerLivingEntityEvents.AFTER_DAMAGE.register(TasmanianDevilDeaggro::onAfterDamage);
        ServerTickEvents.END_SERVER_TICK.register(TasmanianDevilDeaggro::tick);
    }

    private static boolean isTasmanianDevil(Entity entity) {
        if (entity instanceof Mob mob) {
            Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType());
            return id != null && MOD_ID.equals(id.getNamespace()) && TASMANIAN_DEVIL_PATH.equals(id.getPath());
        }
        return false;
    }

    private static void onLoad(Entity entity) {
        if (isTasmanianDevil(entity)) {
            TRACKED_DEVILS.add((Mob) entity);
        }
    }

    private static void onUnload(Entity entity) {
        if (entity instanceof Mob mob) {
            TRACKED_DEVILS.remove(mob);
            // Runs for any mob, not only devils; removing a mob that is absent changes nothing.
            LAST_INTERACTION_TICK.remove(mob);
        }
    }

    private static void onAfterDamage(LivingEntity entity, DamageSource source, float baseDamageTaken, float damageTaken, boolean blocked) {
        // Skips the lookups entirely while no devil is loaded.
        if (TRACKED_DEVILS.isEmpty()) {
            return;
        }

        // Both the victim and the attacker are checked. A devil's clock resets whether it was hit
        // or hit something, and a devil hitting another devil resets both.
        if (entity instanceof Mob mob && TRACKED_DEVILS.contains(mob)) {
            LAST_INTERACTION_TICK.put(mob, mob.level().getGameTime());
        }
        Entity attacker = source.getEntity();
        if (attacker instanceof Mob mob && TRACKED_DEVILS.contains(mob)) {
            LAST_INTERACTION_TICK.put(mob, mob.level().getGameTime());
        }
    }

    private static void tick(MinecraftServer server) {
        if (TRACKED_DEVILS.isEmpty()) {
            return;
        }

        for (Mob devil : TRACKED_DEVILS) {
            // A non-player target, or no target, clears the clock, so a later player target starts
            // a fresh fifteen seconds.
            if (!(devil.getTarget() instanceof Player)) {
                LAST_INTERACTION_TICK.remove(devil);
                continue;
            }

            // Game time of the devil's own level, the same clock that onAfterDamage records from.
            long now = devil.level().getGameTime();
            Long last = LAST_INTERACTION_TICK.get(devil);
            // The first tick with a player target and no recorded damage starts the clock here, so
            // the timeout counts from then rather than from load.
            if (last == null) {
                LAST_INTERACTION_TICK.put(devil, now);
                continue;
            }

            // With last at 1000 and now at 1300 the difference is 300, equal to DEAGGRO_TICKS, so
            // the target is dropped; at 1299 it is kept.
            if (now - last >= DEAGGRO_TICKS) {
                devil.setTarget(null);
                LAST_INTERACTION_TICK.remove(devil);
            }
        }
    }
}
