/*
 * A single-stack drinkable item that a player predicate gates, applying a server-side effect when
 * drinking finishes. properties builds its settings: a custom potion color with the
 * potion-contents tooltip line hidden, default drink consumption, and an empty glass bottle left
 * behind. use refuses with a gray overlay message when the predicate fails. finishUsingItem tests
 * the predicate again before running the effect, so the effect applies only if the player still
 * qualifies at that point.
 */
package name.mite.be.infection;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.SequencedSet;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

public class InfectionPotionItem extends Item {
	private final Predicate<Player> canUse;
	private final Consumer<ServerPlayer> effect;
	private final String refusal;

	public InfectionPotionItem(Properties properties, Predicate<Player> canUse, Consumer<ServerPlayer> effect, String refusal) {
		super(properties);
		this.canUse = canUse;
		this.effect = effect;
		this.refusal = refusal;
	}

	public static Properties properties(int color) {
		SequencedSet<DataComponentType<?>> hidden = new LinkedHashSet<>();
		// Hiding this component keeps the empty potion contents, which exist only to carry the
		// tint, from adding tooltip text.
		hidden.add(DataComponents.POTION_CONTENTS);
		return new Properties().stacksTo(1)
			.component(DataComponents.POTION_CONTENTS,
				new PotionContents(Optional.empty(), Optional.of(color), List.of(), Optional.empty()))
			.component(DataComponents.TOOLTIP_DISPLAY, new TooltipDisplay(false, hidden))
			.component(DataComponents.CONSUMABLE, Consumables.DEFAULT_DRINK)
			.usingConvertsTo(Items.GLASS_BOTTLE);
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		if (!canUse.test(player)) {
			// The refusal message is sent from the server side only, but both sides return FAIL so
			// drinking never starts.
			if (!level.isClientSide()) {
				player.sendOverlayMessage(Component.literal(refusal).withStyle(ChatFormatting.GRAY));
			}
			return InteractionResult.FAIL;
		}
		return super.use(level, player, hand);
	}

	@Override
	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
		// A failed check here skips only the effect; super still finishes consumption of the
		// stack.
		if (!level.isClientSide() && entity instanceof ServerPlayer player && canUse.test(player)) {
			effect.accept(player);
		}
		return super.finishUsingItem(stack, level, entity);
	}
}
