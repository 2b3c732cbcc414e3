package name.mite.be.mixin;

import name.mite.be.attachment.ModAttachments;
import name.mite.be.event.WarpedMoscoLimit;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.NaturalSpawner;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Limits natural warped mosco spawns in the Nether: none while one is alive,
 * and at most one per 36000 game ticks, counted from the last allowed spawn
 * (stored on the overworld).
 */
@Mixin(NaturalSpawner.class)
public abstract class WarpedMoscoSpawnLimitMixin {

    /**
     * The mob is matched by registry key, so no compile-time link to its class is needed. If no
     * entity type has this key, nothing matches.
     */
    @Unique
    private static final Identifier MITEBE2_WARPED_MOSCO =
            Identifier.fromNamespaceAndPath("alexsmobs", "warped_mosco");

    /**
     * At 20 ticks per second, this is 30 minutes of game time.
     */
    @Unique
    private static final long MITEBE2_COOLDOWN_TICKS = 36000L;

    @Inject(method = "isValidPositionForMob", at = @At("RETURN"), cancellable = true)
    private static void mitebe2$limitWarpedMosco(ServerLevel level, Mob entity, double maxDespawnDistSq,
            CallbackInfoReturnable<Boolean> cir) {
        // Only positions vanilla already accepted are limited further. A rejected position never
        // touches the cooldown stamp.
        if (!cir.getReturnValueZ()) return;
        if (level.dimension() != Level.NETHER) return;
        if (!MITEBE2_WARPED_MOSCO.equals(BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()))) return;

        if (WarpedMoscoLimit.oneIsAlive(level.getServer())) {
            cir.setReturnValue(false);
            return;
        }
        // The clock and the stamp both come from the overworld, so "now" and "last" are always
        // compared on the same game time.
        ServerLevel overworld = level.getServer().overworld();
        // Example: last = 10000. At now = 40000 the gap is 30000, under 36000, so the spawn is
        // refused. At now = 46000 it is allowed and the stamp becomes 46000.
        long now = overworld.getGameTime();
        Long last = overworld.getAttached(ModAttachments.WARPED_MOSCO_LAST_SPAWN);
        // A game time earlier than the stored stamp means the stamp is stale;
        // it is ignored and replaced.
        if (last != null && now >= last && now - last < MITEBE2_COOLDOWN_TICKS) {
            cir.setReturnValue(false);
        } else {
            // The stamp is written at this check, so a position judged valid here starts the
            // cooldown.
            overworld.setAttached(ModAttachments.WARPED_MOSCO_LAST_SPAWN, now);
        }
    }
}
