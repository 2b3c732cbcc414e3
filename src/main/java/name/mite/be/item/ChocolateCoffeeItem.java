/*
 * Implements a drink limited to two uses per personal day, tracked with two player attachments:
 * the day of the last drink and the count on that day. `use` refuses when the limit is reached,
 * otherwise starts the 32-tick drinking animation. `onUseTick` plays periodic sip sounds, and
 * `finishUsingItem` restores a little food, lowers sleep debt by five, records the use and hands
 * back a glass bottle. A stored count belongs only to the stored day; any other day reads as zero.
 */
package name.mite.be.item;

import name.mite.be.attachment.ModAttachments;
import name.mite.be.event.PersonalClock;
import name.mite.be.event.SleepDebt;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.triggers.CriteriaTriggers;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class ChocolateCoffeeItem extends Item {
	private static final int MAX_USES_PER_DAY = 2;
	private static final int SLEEP_DEBT_REDUCTION = 5;
	private static final int HUNGER_RESTORE = 1;
	private static final float SATURATION_MODIFIER = 0.2f;
	private static final Component REFUSAL_MESSAGE =
		Component.literal("This wouldn't be good for me.").withStyle(ChatFormatting.GRAY);

	public ChocolateCoffeeItem(Properties properties) {
		super(properties);
	}

	@Override
	public ItemUseAnimation getUseAnimation(ItemStack stack) {
		return ItemUseAnimation.DRINK;
	}

	@Override
	public int getUseDuration(ItemStack stack, LivingEntity entity) {
		// 32 ticks matches the length of the other drink timings used in `onUseTick`.
		return 32;
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		// Checked on both sides before the drinking animation starts, so a refused drink never
		// begins.
		if (usesToday(level, player) >= MAX_USES_PER_DAY) {
			player.sendOverlayMessage(REFUSAL_MESSAGE);
			return InteractionResult.FAIL;
		}
		return ItemUtils.startUsingInstantly(level, player, hand);
	}

	@Override
	public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseTicks) {
		int useDuration = getUseDuration(stack, entity);
		int usedForTicks = useDuration - remainingUseTicks;
		// With a 32-tick duration this is 7, so sips start once more than 7 ticks have passed and
		// then play on every remaining tick divisible by 4, e.g. remaining 24 gives used 8, which
		// plays a sound.
		int waitTicksBeforeSound = (int) (useDuration * 0.21875f);
		if (usedForTicks > waitTicksBeforeSound && remainingUseTicks % 4 == 0) {
			RandomSource random = entity.getRandom();
			float pitch = Mth.randomBetween(random, 0.9f, 1.0f);
			level.playSound(null, entity.getX(), entity.getY(), entity.getZ(),
				SoundEvents.GENERIC_DRINK, SoundSource.PLAYERS, 0.5f, pitch);
		}
	}

	@Override
	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
		level.playSound(null, entity.getX(), entity.getY(), entity.getZ(),
			SoundEvents.GENERIC_DRINK, SoundSource.PLAYERS, 1.0f, 1.0f);

		// Food, sleep debt and the daily counter only change on the server player.
		if (entity instanceof ServerPlayer serverPlayer) {
			CriteriaTriggers.CONSUME_ITEM.trigger(serverPlayer, stack);
			serverPlayer.getFoodData().eat(HUNGER_RESTORE, SATURATION_MODIFIER);
			// Lowers the current debt by 5; any bounds are left to `SleepDebt.set`.
			SleepDebt.set(serverPlayer, SleepDebt.get(serverPlayer) - SLEEP_DEBT_REDUCTION);
			recordUse(level, serverPlayer);
		}

		if (entity instanceof Player player) {
			// Returns a glass bottle in place of the drunk item, via `createFilledResult`.
			return ItemUtils.createFilledResult(stack, player, new ItemStack(Items.GLASS_BOTTLE));
		}

		// Non-player entities just lose one item with no bottle returned.
		stack.shrink(1);
		return stack;
	}

	private static int usesToday(Level level, Player player) {
		long today = currentDay(player);
		long lastDay = player.getAttachedOrElse(ModAttachments.CHOCOLATE_COFFEE_LAST_DAY, -1L);
		// A drink recorded on an earlier day resets the count to zero without clearing the stored
		// value.
		if (lastDay != today) return 0;
		return player.getAttachedOrElse(ModAttachments.CHOCOLATE_COFFEE_USES_TODAY, 0);
	}

	private static void recordUse(Level level, Player player) {
		long today = currentDay(player);
		// Reads the count before the day is overwritten, so the first drink of a new day stores 1
		// rather than continuing yesterday's total.
		int newUses = usesToday(level, player) + 1;
		player.setAttached(ModAttachments.CHOCOLATE_COFFEE_LAST_DAY, today);
		player.setAttached(ModAttachments.CHOCOLATE_COFFEE_USES_TODAY, newUses);
	}

	private static long currentDay(Player player) {
		return PersonalClock.day(player);
	}
}
