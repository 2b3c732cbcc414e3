package name.mite.be.event;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import name.mite.be.MiteBe2;
import name.mite.be.attachment.ModAttachments;
import name.mite.be.backpack.EquippedBackpackContainer;
import name.mite.be.talisman.Talismans;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.block.EntityBlock;

/**
 * On every death that does not reset XP (see
 * {@link DeathXpPenalty#resetsOnDeath}), the player's resources - plain block
 * items and anything tagged {@link #DROPPED_ON_DEATH} - drop at the death
 * location, together with half of every food stack. This covers the
 * inventory, the equipped backpack and the contents of nested containers and
 * bundles.
 *
 * <p>Protected blocks (tagged {@link #KEPT_ON_DEATH} or blocks with a block
 * entity) stay with the player, and their contents are left untouched.
 *
 * <p>The drops are spawned via
 * {@link ServerPlayer#spawnAtLocation(ServerLevel, ItemStack)}.
 */
public final class DeathResourceDrop {
	/** Block items that stay with the player on death, together with their contents. */
	public static final TagKey<Item> KEPT_ON_DEATH = TagKey.create(Registries.ITEM, MiteBe2.id("kept_on_death"));
	/** Items never dropped on death, neither whole nor halved. */
	public static final TagKey<Item> NEVER_DROPPED_ON_DEATH = TagKey.create(Registries.ITEM, MiteBe2.id("never_dropped_on_death"));
	/** Items dropped whole on death even though they are not block items. */
	public static final TagKey<Item> DROPPED_ON_DEATH = TagKey.create(Registries.ITEM, MiteBe2.id("dropped_on_death"));

	/**
	 * The drop and halving checks in strip run before this limit. So a stack four levels deep can
	 * still drop or be halved, but its own contents are never searched.
	 */
	private static final int MAX_NESTING = 4;

	private static final Component NOTICE = Component.literal("Death penalty update: every time you die, half the food and all blocks, ores, ingots and minerals in your inventory, backpacks and bundles now drop at your death location. Utility blocks stay with you, and Shulker Boxes keep their contents safe. STORE YOUR VALUABLES!").withStyle(ChatFormatting.YELLOW);

	private DeathResourceDrop() {
	}

	public static void initialize() {
		ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
			// A death that resets XP drops nothing here.
			if (entity instanceof ServerPlayer player && !DeathXpPenalty.resetsOnDeath(player)) {
				dropResources(player);
			}
		});
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server)
				-> notifyOnce(handler.player));
	}

	/** One-time notice, shown only to players with recorded play time; new players are just marked as notified. */
	private static void notifyOnce(ServerPlayer player) {
		if (player.getAttachedOrElse(ModAttachments.DEATH_RESOURCE_DROP_NOTICE_SHOWN, false)) {
			return;
		}
		// The flag is set before the play-time check, so a first-time player is marked without
		// ever seeing the notice.
		player.setAttached(ModAttachments.DEATH_RESOURCE_DROP_NOTICE_SHOWN, true);
		if (player.getStats().getValue(Stats.CUSTOM.get(Stats.PLAY_TIME)) > 0) {
			player.sendSystemMessage(NOTICE);
		}
	}


	public static boolean neverDrops(ItemStack stack) {
		return !stack.isEmpty()
				&& stack.is(NEVER_DROPPED_ON_DEATH);
	}

	public static boolean dropsOnDeath(ItemStack stack) {
		return !stack.isEmpty()
				&& !Talismans.isTalisman(stack)
				&& !neverDrops(stack)
				&& (stack.is(DROPPED_ON_DEATH) // explicitly tagged
				|| (stack.getItem() instanceof BlockItem blockItem // otherwise it's a block item
				&& !isProtectedBlock(stack) // and not a protected block
				&& BuiltInRegistries.ITEM.getKey(stack.getItem()).equals(BuiltInRegistries.BLOCK.getKey(blockItem.getBlock())) // and its item id matches its block id
				));
	}

	/** Food stacks that lose half their count on death (an odd count rounds up or down at random). */
	private static boolean isHalvedFood(ItemStack stack) {
		return !stack.isEmpty()
				&& !Talismans.isTalisman(stack)
				&& !neverDrops(stack)
				&& stack.has(DataComponents.FOOD);
	}

	/** Block items kept whole with their contents: tagged {@link #KEPT_ON_DEATH} or blocks with a block entity. */
	private static boolean isProtectedBlock(ItemStack stack) {
		return stack.getItem() instanceof BlockItem blockItem && (stack.is(KEPT_ON_DEATH) || blockItem.getBlock() instanceof EntityBlock);
	}

	private static void dropResources(ServerPlayer player) {
		List<ItemStack> drops = new ArrayList<>();

		Inventory inventory = player.getInventory();
		for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
			ItemStack stack = inventory.getItem(slot);
			// A slot is only cleared when nothing is left of it. Otherwise strip has already
			// shrunk or rewritten the stack in place.
			if (!stack.isEmpty() && strip(stack, drops, player.getRandom(), 0).isEmpty()) {
				inventory.setItem(slot, ItemStack.EMPTY);
			}
		}

		ItemStack equippedBackpack = EquippedBackpackContainer.get(player);
		if (!equippedBackpack.isEmpty()) {
			int dropsBeforeBackpack = drops.size();
			// strip changes stacks in place, so the equipped backpack is only changed through set.
			// If the backpack drops whole, kept is EMPTY and that is written back.
			ItemStack kept = strip(equippedBackpack.copy(), drops, player.getRandom(), 0); // work on a copy
			if (drops.size() != dropsBeforeBackpack) { // only writes back when something left it
				EquippedBackpackContainer.set(player, kept);
			}
		}

		// With nothing dropped, the inventory is not marked as changed.
		if (drops.isEmpty()) {
			return;
		}

		ServerLevel level = player.level();
		for (ItemStack drop : drops) {
			player.spawnAtLocation(level, drop);
		}

		inventory.setChanged();
	}

	/**
	 * Moves what drops on death from {@code stack} into {@code drops} and
	 * returns what stays in its place: dropping stacks are taken whole
	 * (contents included), food is halved, and otherwise container and
	 * bundle contents are stripped recursively. Talisman bags and protected
	 * blocks keep their contents. {@code depth} limits the recursion to
	 * {@link #MAX_NESTING} levels.
	 */
	private static ItemStack strip(ItemStack stack, List<ItemStack> drops, RandomSource random, int depth) {
		// Order matters. Whole drops come first, then food halving, then the protection and depth
		// checks. So a protected or talisman-bag stack that is food is still halved.
		if (dropsOnDeath(stack)) {
			drops.add(stack.copy()); // the whole stack drops, contents included
			return ItemStack.EMPTY;
		}
		if (isHalvedFood(stack)) {
			// A count of 7 takes 3 or 4 at random, and a count of 1 takes 0 or 1. With 0 taken the
			// stack stays untouched.
			int taken = stack.getCount() / 2 + ((stack.getCount() % 2 == 1 && random.nextBoolean()) ? 1 : 0);
			if (taken > 0) {
				drops.add(stack.copyWithCount(taken));
				stack.shrink(taken);
			}
			return stack.isEmpty() ? ItemStack.EMPTY : stack;
		}
		// These stacks keep everything inside them.
		if (depth >= MAX_NESTING || stack.is(Talismans.TALISMAN_BAG) || isProtectedBlock(stack)) {
			return stack;
		}

		ItemContainerContents container = stack.get(DataComponents.CONTAINER);
		if (container != null && !container.equals(ItemContainerContents.EMPTY)) {
			int dropsBeforeContainer = drops.size();
			// The copies are edited by index, so slot positions stay in place. A slot that is
			// fully taken becomes EMPTY at the same index.
			List<ItemStack> items = container.allItemsCopyStream().collect(Collectors.toCollection(ArrayList::new));
			for (int i = 0; i < items.size(); i++) {
				ItemStack inner = items.get(i);
				if (!inner.isEmpty()) {
					items.set(i, strip(inner, drops, random, depth + 1));
				}
			}
			// Halved food also adds a drop, so the contents are written back whenever any inner
			// stack lost items. Otherwise the edited copies would be discarded.
			if (drops.size() != dropsBeforeContainer) { // only write the contents back when something left it
				stack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(items));
			}
		}

		BundleContents bundle = stack.get(DataComponents.BUNDLE_CONTENTS);
		if (bundle != null && !bundle.isEmpty()) {
			int dropsBeforeBundle = drops.size();
			List<ItemStack> kept = new ArrayList<>();
			// Unlike the container path, fully taken entries are left out, so the remaining bundle
			// contents close up.
			for (ItemStack template : bundle.items()) {
				ItemStack inner = strip(template.copy(), drops, random, depth + 1);
				if (!inner.isEmpty()) {
					kept.add(inner);
				}
			}
			if (drops.size() != dropsBeforeBundle) {
				stack.set(DataComponents.BUNDLE_CONTENTS, new BundleContents(kept));
			}
		}

		return stack;
	}
}
