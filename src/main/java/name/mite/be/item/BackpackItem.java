/*
 * Implements a backpack item whose slots live in the stack's container data component, with the
 * slot count set by its tier. `use` on the server wraps the held stack in a `BackpackContainer`,
 * calls `returnOverflow`, plays a sound and opens a `BackpackMenu` titled with the stack's name.
 * The tooltip counts filled slots, and destroying the dropped item entity spills its contents.
 * Backpacks are also kept out of other container items.
 */
package name.mite.be.item;

import java.util.function.Consumer;

import name.mite.be.backpack.BackpackContainer;
import name.mite.be.backpack.BackpackMenu;
import name.mite.be.backpack.BackpackTier;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

public class BackpackItem extends Item {
	private final BackpackTier tier;

	public BackpackItem(Properties properties, BackpackTier tier) {
		super(properties);
		this.tier = tier;
	}

	public BackpackTier getTier() {
		return tier;
	}

	@Override
	public boolean canFitInsideContainerItems() {
		return false;
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);

		// quickly exclude stacks
		if (stack.getCount() != 1) return InteractionResult.FAIL;
		// The count check runs first so both client and server reject a stacked backpack before
		// any container is built.
		if (level.isClientSide()) return InteractionResult.SUCCESS;

		// The container is bound to this exact hand and stack, so the same stack must still be
		// held while the menu is open.
		BackpackContainer container = new BackpackContainer(player, hand, stack, tier.containerSize());
		// Runs before the menu is created, on the same container instance the menu will use.
		container.returnOverflow(player);
		level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.ARMOR_EQUIP_LEATHER, SoundSource.PLAYERS, 0.8f, 1.0f);
		player.openMenu(new SimpleMenuProvider(
			(id, inv, p) -> new BackpackMenu(id, inv, container),
			stack.getHoverName()
		));

		// CONSUME tells the game the interaction was handled on the server.
		return InteractionResult.CONSUME;
	}

	@Override
	public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display, Consumer<Component> lines, TooltipFlag flag) {
		ItemContainerContents contents = stack.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY);
		// Counts only non-empty slots, so a 27-slot tier holding 3 stacks shows "3/27 slots
		// filled".
		long filled = contents.nonEmptyItemCopyStream().count();
		lines.accept(Component.literal(filled + "/" + tier.containerSize() + " slots filled").withStyle(ChatFormatting.GRAY));
	}

	@Override
	public void onDestroyed(ItemEntity itemEntity) {
		// `set` replaces the contents with EMPTY and returns the previous value, which is null
		// when the stack had no container component; clearing first means the items are dropped
		// only once.
		ItemContainerContents contents = itemEntity.getItem().set(DataComponents.CONTAINER, ItemContainerContents.EMPTY);
		if (contents != null) ItemUtils.onContainerDestroyed(itemEntity, contents.nonEmptyItemCopyStream());
	}
}
