/*
 * During a blood moon, judged from the overworld clock, this hurts survival-mode players in the
 * Nether or the deep underworld dimension. A server-tick hook sends an overlay warning every 20
 * ticks and deals 8 magic damage every 100 ticks. Both schedules key off the shared server tick
 * count, so all affected players are warned and hurt on the same ticks.
 */
package name.mite.be.event;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public final class NetherBloodMoonDepthDamage {
    private static final ResourceKey<Level> DEEP_UNDERWORLD =
        ResourceKey.create(Registries.DIMENSION, Identifier.fromNamespaceAndPath("deepunderworld", "deep_underworld"));
    /**
     * Because 100 is a multiple of 20, every damage tick is also a warning tick.
     */
    private static final int DAMAGE_INTERVAL_TICKS = 100;
    private static final int WARNING_INTERVAL_TICKS = 20;
    private static final float DAMAGE_AMOUNT = 8.0F;
    private static final Component WARNING_MESSAGE =
        Component.literal("Underground pressure too high, return to overworld");

    private NetherBloodMoonDepthDamage() {
    }

    public static void initialize() {
        ServerTickEvents.END_SERVER_TICK.register(NetherBloodMoonDepthDamage::tick);
    }

    private static void tick(MinecraftServer server) {
        ServerLevel overworld = server.overworld();
        // The overworld clock decides the blood moon for every dimension, including the ones
        // players are actually in.
        boolean bloodMoon = BloodMoonMobs.isBloodMoon(overworld.getOverworldClockTime());
        if (!bloodMoon) {
            return;
        }

        long tickCount = server.getTickCount();
        boolean shouldDamage = tickCount % DAMAGE_INTERVAL_TICKS == 0L;
        boolean shouldWarn = tickCount % WARNING_INTERVAL_TICKS == 0L;
        // Returns early on 19 of every 20 ticks without looking at any players.
        if (!shouldDamage && !shouldWarn) {
            return;
        }

        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (player.isCreative() || player.isSpectator()) {
                continue;
            }

            // The pattern gives the ServerLevel that hurtServer needs; a player whose level is not
            // a ServerLevel is skipped.
            if (!(player.level() instanceof ServerLevel serverLevel)) {
                continue;
            }
            ResourceKey<Level> dimension = serverLevel.dimension();
            // Only these two dimensions are affected; players anywhere else are skipped.
            if (dimension != Level.NETHER && !dimension.equals(DEEP_UNDERWORLD)) {
                continue;
            }

            if (shouldWarn) {
                player.sendOverlayMessage(WARNING_MESSAGE);
            }
            if (shouldDamage) {
                // Magic damage of 8 health points, which is four hearts.
                player.hurtServer(serverLevel, player.damageSources().magic(), DAMAGE_AMOUNT);
            }
        }
    }
}
