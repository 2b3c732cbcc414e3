package name.mite.be.event;

import java.util.HashSet;
import java.util.Set;

import name.mite.be.entity.LongdeadEntity;
import name.mite.be.entity.ObsidianGolemEntity;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;

// Gives every loaded hostile mob a permanent, hidden Speed effect (Speed III for Obsidian Golems).
// Longdead have Speed removed instead. Creepers only get a short Speed I that is refreshed while a
// player is near them.
public final class HostileMobBaseSpeed {

    private static final int SPEED_AMPLIFIER = 0; // 0 = Speed I
    private static final int OBSIDIAN_GOLEM_SPEED_AMPLIFIER = 2;

    /**
     * Horizontal reach is a 48-block circle. Vertically, the creeper can be at most 12 blocks
     * below the player, and there is no limit above.
     */
    private static final double CREEPER_RANGE_XZ = 48.0;
    private static final double CREEPER_RANGE_BELOW = 12.0;
    private static final int CREEPER_REFRESH_PERIOD_TICKS = 20; // how often the near-a-player check re-applies the effect (1s)
    private static final int CREEPER_EFFECT_DURATION_TICKS = 40; // lasts longer than one refresh period so it doesn't expire in between
    /**
     * Creepers are added on load and removed on unload. tickCreepers iterates this set.
     */
    private static final Set<Creeper> TRACKED_CREEPERS = new HashSet<>(); // loaded creepers, kept in sync by the load/unload events

    private HostileMobBaseSpeed() {}

    public static void initialize() {
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> applyIfHostile(entity));
        ServerEntityEvents.ENTITY_UNLOAD.register((entity, world) -> {
            if (entity instanceof Creeper creeper) {
                TRACKED_CREEPERS.remove(creeper);
            }
        });
        ServerTickEvents.END_SERVER_TICK.register(HostileMobBaseSpeed::tickCreepers);
    }

    private static void applyIfHostile(Entity entity) {
        // Only mobs whose type category is MONSTER are affected; passive and other categories are
        // left untouched.
        if (!(entity instanceof Mob mob) || mob.getType().getCategory() != MobCategory.MONSTER) {
            return;
        }
        if (mob instanceof Creeper creeper) {
            // No lasting effect is given here. The creeper only gets Speed from tickCreepers, so
            // it loses it within about 40 ticks after no player is near.
            TRACKED_CREEPERS.add(creeper); // re-applied on a slow schedule below, gated by a nearby-player check
            return;
        }
        if (mob instanceof LongdeadEntity) {
            // Removing Speed on every load also clears any Speed the Longdead carried in its saved
            // data.
            mob.removeEffect(MobEffects.SPEED); // Longdead get no base speed boost
            return;
        }
        int amplifier = mob instanceof ObsidianGolemEntity ? OBSIDIAN_GOLEM_SPEED_AMPLIFIER : SPEED_AMPLIFIER;
        // Arguments are: infinite duration, not ambient, no particles, icon shown. This runs on
        // every load, so a saved effect is replaced with the current amplifier.
        mob.addEffect(new MobEffectInstance(MobEffects.SPEED, MobEffectInstance.INFINITE_DURATION, amplifier, false, false, true));
    }

    private static void tickCreepers(MinecraftServer server) {
        if (TRACKED_CREEPERS.isEmpty()) {
            return;
        }
        // Refreshing every 20 ticks while each effect lasts 40 ticks keeps Speed continuous for a
        // creeper that stays near a player.
        if (server.getTickCount() % CREEPER_REFRESH_PERIOD_TICKS != 0) {
            return;
        }
        for (Creeper creeper : TRACKED_CREEPERS) {
            if (!isNearPlayer(creeper)) {
                continue;
            }
            creeper.addEffect(new MobEffectInstance(MobEffects.SPEED, CREEPER_EFFECT_DURATION_TICKS, SPEED_AMPLIFIER, false, false, true));
        }
    }

    // True if any player in the creeper's level is within CREEPER_RANGE_XZ horizontally and the
    // creeper is no more than CREEPER_RANGE_BELOW blocks below that player.
    public static boolean isNearPlayer(Creeper creeper) {
        for (Player player : creeper.level().players()) {
            double dx = player.getX() - creeper.getX();
            double dz = player.getZ() - creeper.getZ();
            // Squared distances avoid a square root. For example, dx 30 and dz 40 gives 2500,
            // which exceeds 48 squared (2304), so the creeper is not near. A creeper at y 50
            // against a player at y 64 fails the check, because 50 is below 64 - 12 = 52.
            if (dx * dx + dz * dz <= CREEPER_RANGE_XZ * CREEPER_RANGE_XZ && creeper.getY() >= player.getY() - CREEPER_RANGE_BELOW) {
                return true;
            }
        }
        return false;
    }
}
