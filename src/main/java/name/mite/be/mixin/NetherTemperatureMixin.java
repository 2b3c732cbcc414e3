/*
 * When the targeted environment-data class is built for a player in the Nether, raises its air and
 * local temperature to at least a fixed floor. It does this by writing the shadowed fields after
 * the constructor has set them. Other dimensions are left untouched.
 */
package name.mite.be.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * In the Nether, raises Homeostatic's air and local temperature to at
 * least a fixed Nether base value. Higher readings are left as they are.
 */
@Mixin(targets = "homeostatic.common.temperature.EnvironmentData")
public abstract class NetherTemperatureMixin {
	/**
	 * The floor is on the same scale as the two shadowed fields.
	 */
	private static final float NETHER_BASE_MC_TEMP = 2.1560242F;

	@Shadow
	private float airTemperature;

	@Shadow
	private float localTemperature;

	@Inject(method = "<init>", at = @At("TAIL"))
	private void mitebe2$netherHeatFloor(ServerPlayer sp, BlockPos pos, Holder<Biome> biome, ServerLevel level, CallbackInfo ci) {
		if (level.dimension() != Level.NETHER) return;

		// Math.max keeps any reading above the floor, so only colder values are raised.
		this.airTemperature = Math.max(this.airTemperature, NETHER_BASE_MC_TEMP);
		this.localTemperature = Math.max(this.localTemperature, NETHER_BASE_MC_TEMP);
	}
}
