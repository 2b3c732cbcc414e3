/*
 * Clamps the air and local temperatures from the temperature mod's environment data after its
 * constructor has computed them. The clamp applies only when a Fire Ward armor piece is worn and
 * the level is not the Unknown dimension. Each value is bounded by the same floor and cap.
 */
package name.mite.be.mixin;

import name.mite.be.dimension.UnknownDimension;
import name.mite.be.item.ModDataComponents;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.level.biome.Biome;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fire Ward's thermal benefit: while any armor piece carries Fire Ward, the temperature is
 * clamped between a floor and a cap in any dimension except the Unknown.
 *
 * Both the air temperature and the local temperature are clamped.
 */
@Mixin(targets = "homeostatic.common.temperature.EnvironmentData")
public abstract class ElementalCoreTemperatureMixin {
    /**
     * The cap must stay above the floor for the clamp below to hold both bounds.
     */
    private static final float BODY_TEMP_CAP_MC_TEMP = 1.6344578F;
    private static final float BODY_TEMP_FLOOR_MC_TEMP = 0.7116867F;

    @Shadow private float airTemperature;
    @Shadow private float localTemperature;

    @Inject(
            method = "<init>",
            at = @At("TAIL")
    )
    private void mitebe2$elementalCoreTemperatureCap(ServerPlayer sp, BlockPos pos, Holder<Biome> biome, ServerLevel level, CallbackInfo ci) {
        // The wearer check runs first, so the dimension is consulted only for players wearing Fire
        // Ward.
        if (!isWearingFireWard(sp)) return;
        if (UnknownDimension.isUnknown(level)) return;

        // min applies the cap, then max applies the floor. A value of 2.0 becomes 1.6344578, and
        // 0.5 becomes 0.7116867. Values between the bounds are unchanged.
        this.airTemperature = Math.max(Math.min(this.airTemperature, BODY_TEMP_CAP_MC_TEMP), BODY_TEMP_FLOOR_MC_TEMP);
        this.localTemperature = Math.max(Math.min(this.localTemperature, BODY_TEMP_CAP_MC_TEMP), BODY_TEMP_FLOOR_MC_TEMP);
    }

    /**
     * Only the four armor slots are checked; items in the hands are ignored.
     */
    private static boolean isWearingFireWard(ServerPlayer player) {
        return player.getItemBySlot(EquipmentSlot.HEAD).has(ModDataComponents.FIRE_WARD)
                || player.getItemBySlot(EquipmentSlot.CHEST).has(ModDataComponents.FIRE_WARD)
                || player.getItemBySlot(EquipmentSlot.LEGS).has(ModDataComponents.FIRE_WARD)
                || player.getItemBySlot(EquipmentSlot.FEET).has(ModDataComponents.FIRE_WARD);
    }
}
