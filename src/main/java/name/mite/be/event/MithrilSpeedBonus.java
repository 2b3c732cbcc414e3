/*
 * On each armor-slot change of a server player, works out a movement-speed bonus from the four
 * worn armor stacks and keeps one transient attribute modifier, found by a fixed id, in step with
 * it. pieceBonus scores each slot against that slot's own three items, and apply sums the four
 * scores. apply then adds, replaces or removes the modifier only when the sum differs from what is
 * already on the attribute, so re-equipping the same outfit changes nothing.
 */
package name.mite.be.event;

import name.mite.be.MiteBe2;
import name.mite.be.item.ModItems;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * A flat +10% movement speed per mithril-family armor piece worn (all four pieces = +40%).
 * Reinforced Mithril II pieces contribute +20% each instead (see {@link #pieceBonus}).
 *
 * <p>Applied as a transient multiplier on the minecraft:movement_speed attribute and
 * refreshed whenever an armor slot changes.
 */
public final class MithrilSpeedBonus {
	/**
	 * The fixed id lets each refresh find and swap out its own modifier instead of stacking a new
	 * one on every equipment change.
	 */
	private static final Identifier MODIFIER_ID = MiteBe2.id("mithril_speed_bonus");
	private static final double BASE_BONUS_PER_PIECE = 0.10;
	private static final double II_BONUS_PER_PIECE = 0.20;

	private MithrilSpeedBonus() {
	}

	public static void initialize() {
		// The event fires for every slot; hand slots and non-player entities are filtered out here
		// so only armor changes trigger a recompute.
		ServerEntityEvents.EQUIPMENT_CHANGE.register((entity, slot, previous, current) -> {
			if (entity instanceof ServerPlayer player && slot.isArmor()) {
				apply(player);
			}
		});
	}

	private static void apply(ServerPlayer player) {
		AttributeInstance speedAttribute = player.getAttribute(Attributes.MOVEMENT_SPEED);
		if (speedAttribute == null) {
			return;
		}

		// Each slot is checked only against its own three items. Example: a Reinforced Mithril II
		// chestplate plus plain mithril boots gives 0.20 + 0.10 = 0.30.
		double bonus = 0.0;
		bonus += pieceBonus(player.getItemBySlot(EquipmentSlot.HEAD), ModItems.MITHRIL_HELMET, ModItems.REINFORCED_MITHRIL_HELMET, ModItems.REINFORCED_MITHRIL_II_HELMET);
		bonus += pieceBonus(player.getItemBySlot(EquipmentSlot.CHEST), ModItems.MITHRIL_CHESTPLATE, ModItems.REINFORCED_MITHRIL_CHESTPLATE, ModItems.REINFORCED_MITHRIL_II_CHESTPLATE);
		bonus += pieceBonus(player.getItemBySlot(EquipmentSlot.LEGS), ModItems.MITHRIL_LEGGINGS, ModItems.REINFORCED_MITHRIL_LEGGINGS, ModItems.REINFORCED_MITHRIL_II_LEGGINGS);
		bonus += pieceBonus(player.getItemBySlot(EquipmentSlot.FEET), ModItems.MITHRIL_BOOTS, ModItems.REINFORCED_MITHRIL_BOOTS, ModItems.REINFORCED_MITHRIL_II_BOOTS);

		AttributeModifier existing = speedAttribute.getModifier(MODIFIER_ID);
		// With no qualifying piece worn, any leftover modifier is dropped so speed returns to
		// normal.
		if (bonus == 0) {
			if (existing != null) {
				speedAttribute.removeModifier(MODIFIER_ID);
			}
			return;
		}
		// Exact double comparison holds because the same outfit always sums the same constants in
		// the same order. ADD_MULTIPLIED_TOTAL scales final speed by (1 + bonus), so 0.30 gives
		// 1.3 times speed.
		if (existing == null || existing.amount() != bonus) {
			// The attribute keeps one modifier per id, so the old one is removed before the new
			// amount is added.
			speedAttribute.removeModifier(MODIFIER_ID);
			speedAttribute.addTransientModifier(new AttributeModifier(
				MODIFIER_ID,
				bonus,
				AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
			));
		}
	}

	private static double pieceBonus(ItemStack stack, Item base, Item reinforced, Item reinforcedII) {
		// The II item is checked first. A stack matching none of the three, including an empty
		// slot, adds 0.
		if (stack.is(reinforcedII)) {
			return II_BONUS_PER_PIECE;
		}
		if (stack.is(base) || stack.is(reinforced)) {
			return BASE_BONUS_PER_PIECE;
		}
		return 0.0;
	}
}
