package name.mite.be.event;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;

public final class NetherHostileMobBuffs {
    /**
     * Amplifier 0 is effect level I.
     */
    private static final int STRENGTH_AMPLIFIER = 0;
    private static final int SPEED_AMPLIFIER = 0;
    private static final int REFRESH_PERIOD_TICKS = 100;
    /**
     * 100 + 20 = 120 ticks, leaving a 20-tick margin after each refresh.
     */
    private static final int EFFECT_DURATION_TICKS = REFRESH_PERIOD_TICKS + 20;

    private NetherHostileMobBuffs() {
    }

    public static void initialize() {
        ServerEntityEvents.ENTITY_LOAD.register(NetherHostileMobBuffs::onEntityLoad);
        ServerTickEvents.END_SERVER_TICK.register(NetherHostileMobBuffs::tick);
    }

    private static void onEntityLoad(Entity entity, ServerLevel level) {
        if (level.dimension() != Level.NETHER) {
            return;
        }
        // A mob must be both a Mob and an Enemy, so passive and neutral mobs that do not implement
        // Enemy are left out.
        if (entity instanceof Mob mob && mob instanceof Enemy) {
            grantEffects(mob);
        }
    }

    private static void tick(MinecraftServer server) {
        if (server.getTickCount() % REFRESH_PERIOD_TICKS != 0) {
            return;
        }

        // Skips the refresh when the server has no Nether level.
        ServerLevel nether = server.getLevel(Level.NETHER);
        if (nether == null) {
            return;
        }

        for (Entity entity : nether.getAllEntities()) {
            if (entity instanceof Mob mob && mob instanceof Enemy) {
                grantEffects(mob);
            }
        }
    }

    /**
     * In the MobEffectInstance arguments, false, false, true means not ambient, no particles, and
     * icon shown.
     */
    private static void grantEffects(Mob mob) {
        mob.addEffect(new MobEffectInstance(
            MobEffects.STRENGTH,
            EFFECT_DURATION_TICKS,
            STRENGTH_AMPLIFIER,
            false,
            false,
            true
        ));
        mob.addEffect(new MobEffectInstance(
            MobEffects.SPEED,
            EFFECT_DURATION_TICKS,
            SPEED_AMPLIFIER,
            false,
            false,
            true
        ));
    }
}
