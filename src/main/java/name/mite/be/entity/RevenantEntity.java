/*
 * Supplies the fixed gear of a MiteZombie variant: ModItems iron armor in all four armor slots and
 * a vanilla iron sword in the main hand, none of it droppable.
 */
package name.mite.be.entity;

import name.mite.be.item.ModItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * A Zombie wearing a full set of iron armor and wielding an iron sword, none
 * of which is ever dropped.
 */
public class RevenantEntity extends MiteZombie {

	public RevenantEntity(EntityType<? extends Zombie> entityType, Level level) {
		super(entityType, level);
	}

	@Override
	protected void equipFixedGear(ServerLevelAccessor level) {
		setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.IRON_HELMET));
		setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.IRON_CHESTPLATE));
		setItemSlot(EquipmentSlot.LEGS, new ItemStack(ModItems.IRON_LEGGINGS));
		setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.IRON_BOOTS));
		setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SWORD));

		// Runs after equipping and covers every slot, hands included, so a drop chance of 0 means
		// no piece is dropped on death.
		for (EquipmentSlot slot : EquipmentSlot.VALUES) {
			setDropChance(slot, 0.0F);
		}
	}
}
