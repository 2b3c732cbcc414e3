package name.mite.be.event;

import name.mite.be.MiteBe2;
import name.mite.be.stats.StatType;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Turns a player's skill points into attribute bonuses: Mining Speed adds 5% block break speed per
 * point and Attack Damage adds 0.1 attack damage per point. Regeneration Rate is read directly by
 * PassiveHealthRegen, and Crafting Speed by the workbench.
 */
public final class SkillStatsApplication {
	/**
	 * Fixed ids let each apply() find and replace its own modifier, so modifiers never pile up
	 * across calls.
	 */
	private static final Identifier MINING_SPEED_MODIFIER_ID = MiteBe2.id("skill_mining_speed");
	private static final Identifier ATTACK_DAMAGE_MODIFIER_ID = MiteBe2.id("skill_attack_damage");

	private SkillStatsApplication() {}

	/**
	 * Can run any number of times, because each call replaces the previous modifiers. Example: a
	 * Mining Speed bonus of 20 becomes 0.2, which adds 20% of base break speed.
	 */
	public static void apply(ServerPlayer player) {
		// StatType's per-point amounts are percent for mining speed, flat for attack damage.
		applyModifier(player, Attributes.BLOCK_BREAK_SPEED, MINING_SPEED_MODIFIER_ID,
				StatType.MINING_SPEED.getBonus(player) / 100.0, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
		applyModifier(player, Attributes.ATTACK_DAMAGE, ATTACK_DAMAGE_MODIFIER_ID,
				StatType.ATTACK_DAMAGE.getBonus(player), AttributeModifier.Operation.ADD_VALUE);
	}

	private static void applyModifier(ServerPlayer player, Holder<Attribute> attribute, Identifier id, double amount,
			AttributeModifier.Operation operation) {
		AttributeInstance instance = player.getAttribute(attribute);
		// A player without this attribute is left unchanged.
		if (instance == null) return;

		// Remove first so the new amount replaces the old one rather than joining it.
		instance.removeModifier(id);
		// A zero bonus leaves no modifier behind at all.
		if (amount != 0.0) {
			instance.addPermanentModifier(new AttributeModifier(id, amount, operation));
		}
	}
}
