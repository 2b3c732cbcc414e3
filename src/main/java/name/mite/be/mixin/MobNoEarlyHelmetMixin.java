/*
 * Runs after a mob's default equipment is filled in and, for zombies and skeletons on the server,
 * empties the head slot while the overworld clock is still before day 10.
 */
package name.mite.be.mixin;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Keep zombies and skeletons from spawning with a helmet before day 10.
 * Only the freshly generated head slot is cleared; the rest of the spawn
 * gear stays intact.
 */
@Mixin(Mob.class)
public abstract class MobNoEarlyHelmetMixin {
	private static final long HELMET_DAY = 10L;
	private static final long DAY_LENGTH_TICKS = 24_000L;

	/**
	 * At TAIL the vanilla equipment roll is done, so a helmet it placed is removed; the head slot
	 * is cleared whatever it holds.
	 */
	@Inject(method = "populateDefaultEquipmentSlots", at = @At("TAIL"))
	private void mitebe2$noEarlyHelmet(RandomSource random, DifficultyInstance difficulty, CallbackInfo ci) {
		Mob self = (Mob) (Object) this;
		if (!(self instanceof Zombie) && !(self instanceof AbstractSkeleton)) {
			return;
		}
		if (!(self.level() instanceof ServerLevel serverLevel)) {
			return;
		}
		// Reads the overworld clock whatever dimension the mob is in. floorDiv turns clock 239,999
		// into day 9, which clears the helmet, and 240,000 into day 10, which keeps it.
		long day = Math.floorDiv(serverLevel.getServer().overworld().getOverworldClockTime(), DAY_LENGTH_TICKS);
		if (day < HELMET_DAY) {
			self.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
		}
	}
}
