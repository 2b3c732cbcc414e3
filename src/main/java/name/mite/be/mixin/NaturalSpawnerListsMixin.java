package name.mite.be.mixin;

import name.mite.be.entity.BloodMoonSpawnSwap;
import name.mite.be.entity.SpawnListFilter;
import name.mite.be.event.UnderworldMobCap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Hands the natural spawner's lists and level to the mod's spawn rules: every spawn list is rewritten for a blood
 * moon, then filtered by the location rules; while a level spawns, the underworld cap knows which level it is.
 */
@Mixin(NaturalSpawner.class)
public abstract class NaturalSpawnerListsMixin {
    /**
     * Applies to every list mobsAt returns, so each candidate lookup by the spawner goes through
     * the mod's rules.
     */
    @Inject(method = "mobsAt", at = @At("RETURN"), cancellable = true)
    private static void mitebe2$applySpawnRules(ServerLevel level, MobCategory category, BlockPos pos, Holder<Biome> biome,
            CallbackInfoReturnable<WeightedList<MobSpawnSettings.SpawnerData>> cir) {
        // The swap runs before the filter, so mobs swapped in for a blood moon must still pass the
        // location rules.
        cir.setReturnValue(SpawnListFilter.filter(level, pos, BloodMoonSpawnSwap.apply(level, cir.getReturnValue())));
    }

    @Inject(method = "spawnForLevel", at = @At("HEAD"))
    private static void mitebe2$startSpawning(ServerLevel level, boolean spawnEnemies, boolean spawnFriendlies, CallbackInfo ci) {
        // Set for the length of one spawnForLevel call, so the cap counts against the level that
        // is spawning.
        UnderworldMobCap.setCurrentSpawningLevel(level);
    }

    @Inject(method = "spawnForLevel", at = @At("RETURN"))
    private static void mitebe2$endSpawning(ServerLevel level, boolean spawnEnemies, boolean spawnFriendlies, CallbackInfo ci) {
        // Cleared on return so the cap sees no level outside a spawning pass.
        UnderworldMobCap.setCurrentSpawningLevel(null);
    }
}
