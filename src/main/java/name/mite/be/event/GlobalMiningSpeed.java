package name.mite.be.event;

import name.mite.be.MiteBe2;
import name.mite.be.item.ModItems;
import name.mite.be.item.ModToolMaterials;
import name.mite.be.talisman.TalismanType;
import name.mite.be.talisman.Talismans;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Universal mining speed penalty for all players in all dimensions.
 *
 * Behavior:
 *   - All players mine at 20% of their normal mining speed.
 *   - Copper and iron shovels halve that again (10%).
 *   - Crawling multiplies the speed by a further 20%.
 *   - Without a tool in the main hand (knives and clubs don't count as tools),
 *     block reach is trimmed by 1.5 blocks. The Elemental Obsidian Artifact
 *     talisman gives back 1.0 of that.
 *
 * Applied every tick as transient BLOCK_BREAK_SPEED and BLOCK_INTERACTION_RANGE
 * attribute modifiers.
 */
public final class GlobalMiningSpeed {

	private static final Identifier MODIFIER_ID = MiteBe2.id("global_mining_speed_penalty");
	private static final Identifier REACH_MODIFIER_ID = MiteBe2.id("no_tool_reach_penalty");

	/** Trims 1.5 blocks off bare-hand mining reach (survival base is 4.5). */
	private static final double NO_TOOL_REACH_PENALTY = -1.5;
	/** Reach given back by the Elemental Obsidian Artifact talisman when no tool is held. */
	private static final double ELEMENTAL_OBSIDIAN_REACH_BONUS = 1.0;

	private static final double BASE_FACTOR = 0.2;
	private static final double WEAK_SHOVEL_FACTOR = 0.5;
	private static final double CRAWLING_FACTOR = 0.2;
	/**
	 * Static and not saved, so the toggle is shared by all players and is back to true after a
	 * restart.
	 */
	private static boolean bareHandDebuffEnabled = true;

	private GlobalMiningSpeed() {
	}

	public static boolean isBareHandDebuffEnabled() {
		return bareHandDebuffEnabled;
	}

	public static void setBareHandDebuffEnabled(boolean enabled) {
		bareHandDebuffEnabled = enabled;
	}

	public static void initialize() {
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			for (ServerPlayer player : server.getPlayerList().getPlayers()) {
				apply(player);
			}
		});
	}

	private static void apply(ServerPlayer player) {
		AttributeInstance attribute = player.getAttribute(Attributes.BLOCK_BREAK_SPEED);
		// Without this attribute the method returns early, so the reach modifier is not updated
		// for this player either.
		if (attribute == null) {
			return;
		}

		ItemStack held = player.getMainHandItem();
		// Any stack with a TOOL component counts, except knives and clubs, which are treated as
		// bare hands for reach.
		boolean hasTool = held.has(DataComponents.TOOL)
			&& !held.is(ModToolMaterials.KNIVES)
			&& !held.is(ModItems.WOODEN_CLUB)
			&& !held.is(ModItems.BONE_CLUB);
		double factor = BASE_FACTOR;

		// The factors stack: a weak shovel while crawling gives 0.2 × 0.5 × 0.2 = 0.02, which is
		// an amount of -0.98.
		if (isWeakShovel(held.getItem())) {
			factor *= WEAK_SHOVEL_FACTOR;
		}
		if (player.isVisuallyCrawling()) {
			factor *= CRAWLING_FACTOR;
		}

		// Convert factor into modifier amount (ADD_MULTIPLIED_TOTAL multiplies by (1 + amount).
		// factor=0.2 -> amount=-0.8, factor=0.1 -> amount=-0.9)
		double amount = factor - 1.0;

		// Reach applies independently of break-speed (and to all dimensions, incl. creative).
		applyReach(player, !hasTool && bareHandDebuffEnabled);

		AttributeModifier existing = attribute.getModifier(MODIFIER_ID);
		// Exact double comparison holds because the amount is recomputed from the same constants
		// each tick; skipping an unchanged modifier avoids re-adding it every tick.
		if (existing != null && existing.amount() == amount) {
			return;
		}

		// The old modifier is removed first because an id can be applied only once; the transient
		// modifier is not saved and is reapplied each tick.
		attribute.removeModifier(MODIFIER_ID);
		attribute.addTransientModifier(new AttributeModifier(
			MODIFIER_ID,
			amount,
			AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
		));
	}

	/** No-tool reach penalty, with the Elemental Obsidian Artifact easing the trim. */
	private static void applyReach(ServerPlayer player, boolean noTool) {
		AttributeInstance attribute = player.getAttribute(Attributes.BLOCK_INTERACTION_RANGE);
		if (attribute == null) {
			return;
		}

		// 0.0 means no modifier; with the talisman the trim is -1.5 + 1.0 = -0.5 blocks.
		double desired = 0.0;
		if (noTool) {
			desired = NO_TOOL_REACH_PENALTY;
			if (Talismans.has(player, TalismanType.ELEMENTAL_OBSIDIAN_ARTIFACT)) {
				desired += ELEMENTAL_OBSIDIAN_REACH_BONUS;
			}
		}

		AttributeModifier existing = attribute.getModifier(REACH_MODIFIER_ID);
		// An absent modifier reads as 0.0, so nothing is done when no penalty is wanted.
		double currentAmount = existing == null ? 0.0 : existing.amount();
		if (currentAmount == desired) {
			return;
		}

		attribute.removeModifier(REACH_MODIFIER_ID);
		// A desired value of 0.0 only removes the modifier, rather than adding a zero modifier.
		if (desired != 0.0) {
			attribute.addTransientModifier(new AttributeModifier(
				REACH_MODIFIER_ID,
				desired,
				AttributeModifier.Operation.ADD_VALUE
			));
		}
	}

	private static boolean isWeakShovel(Item item) {
		return item == Items.COPPER_SHOVEL || item == Items.IRON_SHOVEL;
	}
}
