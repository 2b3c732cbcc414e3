package name.mite.be.mixin;

import java.util.function.BooleanSupplier;

import name.mite.be.event.SleepDebt;
import name.mite.be.event.SleepPlantGrowth;

import net.minecraft.server.level.ServerLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * When the night is skipped, forgives standing sleep debt and passes the
 * skipped span of time to plant growth.
 */
@Mixin(ServerLevel.class)
public abstract class NightSkipSleepDebtMixin {
	/**
	 * -1 means no clock sample is pending.
	 */
	@Unique
	private long mitebe2$clockBeforeSkip = -1L;

	// Samples the clock just before tick() moves it to the next time marker.
	@Inject(
		method = "tick",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/world/clock/ServerClockManager;moveToTimeMarker(Lnet/minecraft/core/Holder;Lnet/minecraft/resources/ResourceKey;)Z"
		)
	)
	private void mitebe2$rememberClockBeforeSkip(BooleanSupplier haveTime, CallbackInfo ci) {
		// This is overwritten each time tick reaches the call, so the latest sample wins.
		this.mitebe2$clockBeforeSkip = ((ServerLevel) (Object) this).getOverworldClockTime();
	}

	// The delta to the sampled clock is the skipped span; -1 means no
	// sample was taken.
	@Inject(method = "wakeUpAllPlayers", at = @At("HEAD"))
	private void mitebe2$nightSkipped(CallbackInfo ci) {
		ServerLevel level = (ServerLevel) (Object) this;
		// Sleep debt is forgiven on every wake-up, even when no sample was taken.
		SleepDebt.onNightSkipped(level.getServer());

		long before = this.mitebe2$clockBeforeSkip;
		// The sample is cleared before use, so a later wake-up without a fresh sample skips plant
		// growth.
		this.mitebe2$clockBeforeSkip = -1L;
		if (before >= 0L) {
			// For example, a sample of 13,000 and a clock of 24,000 pass 11,000 ticks.
			SleepPlantGrowth.onNightSkipped(level, level.getOverworldClockTime() - before);
		}
	}
}
