/*
 * Implements a consumable tome that, on the server, spends a fixed amount of experience to add one
 * point to a randomly chosen stat that is not yet maxed. `use` collects the eligible stats, checks
 * the player's total experience, deducts the cost, rolls and raises one stat, reports the new
 * value, awards the first-use advancement and removes one tome. Creative players skip both the
 * experience check and the deduction.
 */
package name.mite.be.item;

import java.util.ArrayList;
import java.util.List;

import name.mite.be.MiteBe2;
import name.mite.be.stats.ExperienceCurve;
import name.mite.be.stats.StatType;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class AttributeTomeItem extends Item {
	private static final Identifier FIRST_TOME_USE = MiteBe2.id("main/first_tome_use");

	public static final int XP_COST_LEVELS = 30;
	// Level 30 corresponds to 1395 XP in vanilla total XP.
	public static final int XP_COST_RAW_EQUIVALENT = 1395;
	/**
	 * Shown to the player in the shortfall message so they see the cost both as levels and as raw
	 * points.
	 */
	public static final String XP_COST_DISPLAY = "30 Levels / " + XP_COST_RAW_EQUIVALENT + " XP";

	public AttributeTomeItem(Properties properties) {
		super(properties);
	}

	@Override
	public boolean isFoil(ItemStack stack) {
		return true;
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		// The client only reports success; every state change below runs on the server.
		if (level.isClientSide()) return InteractionResult.SUCCESS;

		List<StatType> eligible = new ArrayList<>();
		for (StatType type : StatType.all()) {
			if (!type.isMaxed(player)) eligible.add(type);
		}
		// Rejecting here, before the experience check, means no experience is taken when there is
		// nothing left to raise.
		if (eligible.isEmpty()) {
			player.sendSystemMessage(Component.literal("All of your skills are already maxed out").withStyle(ChatFormatting.GRAY));
			return InteractionResult.FAIL;
		}

		boolean creative = player.getAbilities().instabuild;
		// Compares total experience points, not the level number, so progress inside the current
		// level counts toward the cost.
		if (!creative && ExperienceCurve.totalXpPoints(player) < XP_COST_RAW_EQUIVALENT) {
			player.sendSystemMessage(Component.literal("Not enough experience (" + XP_COST_DISPLAY + " needed)").withStyle(ChatFormatting.RED));
			return InteractionResult.FAIL;
		}

		// Deducted only after both rejections have passed, so a failed use never costs experience.
		if (!creative) player.giveExperiencePoints(-XP_COST_RAW_EQUIVALENT);

		// Uniform pick among the non-maxed stats; with two eligible stats each has a one-in-two
		// chance.
		StatType rolled = eligible.get(level.getRandom().nextInt(eligible.size()));
		int newPoints = rolled.getPoints(player) + 1;
		rolled.setPoints(player, newPoints);

		player.sendSystemMessage(
			Component.literal("+1 " + rolled.getDisplayName() + " [" + newPoints + "/" + StatType.MAX_POINTS + "]")
				.withStyle(ChatFormatting.GREEN));

		if (player instanceof ServerPlayer serverPlayer && level.getServer() != null) {
			AdvancementHolder firstUse = level.getServer().getAdvancements().get(FIRST_TOME_USE);
			if (firstUse != null) {
				// Awards the first criterion key of the advancement; the lookup by id is skipped
				// entirely when the server has no such advancement loaded.
				String criterion = firstUse.value().criteria().keySet().iterator().next();
				serverPlayer.getAdvancements().award(firstUse, criterion);
			}
		}

		// The tome is consumed even in creative mode.
		player.getItemInHand(hand).shrink(1);
		return InteractionResult.SUCCESS_SERVER;
	}
}
