/*
 * MiteZombie that summons zombies once per life. customServerAiStep checks for a visible survival
 * player every 20 ticks, sets the summoned flag and calls MiteSkeleton.summon. The flag is saved
 * under "MiteSummoned", so reloading never allows a second summon.
 */
package name.mite.be.entity;

import name.mite.be.item.ModItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * A Zombie wielding a bone club that, once, summons six zombies when it sees
 * a survival player within 32 blocks.
 */
public class ZombieCallerEntity extends MiteZombie {
	private static final double SUMMON_TRIGGER_DISTANCE = 32.0D;
	private static final int SUMMON_CHECK_INTERVAL = 20;
	private static final int ZOMBIE_COUNT = 6;

	private boolean summoned;

	public ZombieCallerEntity(EntityType<? extends Zombie> entityType, Level level) {
		super(entityType, level);
		this.refreshDimensions();
	}

	@Override
	protected void equipFixedGear(ServerLevelAccessor level) {
		// Only the main hand gets the bone club; other slots are not set here.
		setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.BONE_CLUB));

	}

	@Override
	protected void customServerAiStep(ServerLevel level) {
		super.customServerAiStep(level);
		// Skips once summoned; otherwise it checks only when tickCount is a multiple of 20, about
		// once a second at 20 ticks per second.
		if (summoned || tickCount % SUMMON_CHECK_INTERVAL != 0) {
			return;
		}

		// Nearest player within 32 blocks who is in neither creative nor spectator mode and is in
		// this zombie's line of sight; null if there is none.
		Player target = level.getNearestPlayer(getX(), getY(), getZ(), SUMMON_TRIGGER_DISTANCE,
				player -> EntitySelector.NO_CREATIVE_OR_SPECTATOR.test(player) && hasLineOfSight(player));

		if (target != null) {
			// Set before the summon call, so no later check repeats it, whatever the call spawns.
			summoned = true;
			MiteSkeleton.summon(level, EntityTypes.ZOMBIE, this, ZOMBIE_COUNT);
		}
	}

	/** The summon is remembered across saves, so it only happens once. */
	@Override
	protected void addAdditionalSaveData(ValueOutput output) {
		super.addAdditionalSaveData(output);
		output.putBoolean("MiteSummoned", this.summoned);
	}

	@Override
	protected void readAdditionalSaveData(ValueInput input) {
		super.readAdditionalSaveData(input);
		// Defaults to false, so a caller saved without the key can still summon.
		this.summoned = input.getBooleanOr("MiteSummoned", false);
	}
}
