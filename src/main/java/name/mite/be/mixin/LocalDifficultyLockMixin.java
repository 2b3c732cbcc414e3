package name.mite.be.mixin;

import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Locks local difficulty to a fixed value for every difficulty except
 * Peaceful, overwriting {@link DifficultyInstance#effectiveDifficulty}
 * right after construction.
 */
@Mixin(DifficultyInstance.class)
public abstract class LocalDifficultyLockMixin {

	// Computed by the constructor, then overwritten below.
	@Shadow @Mutable
	private float effectiveDifficulty;

	/**
	 * Replaces the computed value on Easy, Normal and Hard alike, whatever the game time or moon
	 * brightness.
	 */
	private static final float LOCKED_LOCAL_DIFFICULTY = 6.75F;

	/**
	 * Injected at RETURN, so the value the constructor computed is overwritten.
	 */
	@Inject(method = "<init>", at = @At("RETURN"))
	private void mitebe2$lockLocalDifficulty(Difficulty base,
											 long totalGameTime,
											 long localGameTime,
											 float moonBrightness,
											 CallbackInfo ci) {
		// On Peaceful the computed value is kept.
		if (base == Difficulty.PEACEFUL) return;
		this.effectiveDifficulty = LOCKED_LOCAL_DIFFICULTY;
	}
}
