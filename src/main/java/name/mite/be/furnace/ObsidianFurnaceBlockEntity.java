/*
 * Sets up the middle furnace tier. Items in the stone and obsidian tier tags are mineral inputs
 * that need a mould, and Ancient Debris is refused outright. A static test,
 * isEverKnownMineralInput, is also shared with the Stone Furnace so it can reject minerals above
 * its own tier. The name and menu tie this block entity to its registered menu type.
 */
package name.mite.be.furnace;

import name.mite.be.MiteBe2;
import name.mite.be.block.ModBlockEntityTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;

/** The Obsidian Furnace: stone and obsidian tier mineral inputs, no Ancient Debris. */
public class ObsidianFurnaceBlockEntity extends TieredFurnaceBlockEntity {
	private static final TagKey<Item> STONE_TIER_INPUTS = TagKey.create(BuiltInRegistries.ITEM.key(), MiteBe2.id("stone_furnace_mineral_inputs"));
	private static final TagKey<Item> OBSIDIAN_TIER_INPUTS = TagKey.create(BuiltInRegistries.ITEM.key(), MiteBe2.id("obsidian_furnace_mineral_inputs"));

	public ObsidianFurnaceBlockEntity(BlockPos pos, BlockState state) {
		super(ModBlockEntityTypes.OBSIDIAN_FURNACE, pos, state);
	}

	/** Obsidian tier mineral inputs plus Ancient Debris - used by the Stone Furnace's blocked-input rejection. */
	static boolean isEverKnownMineralInput(ItemStack ingredient) {
		// Stone tier tags are left out because the Stone Furnace excludes its own inputs first.
		// For example, an item only in the obsidian tag returns true, while an item only in the
		// stone tag returns false.
		return ingredient.is(OBSIDIAN_TIER_INPUTS) || ingredient.is(Items.ANCIENT_DEBRIS);
	}

	@Override protected boolean isMineralInput(ItemStack ingredient) {
		return ingredient.is(STONE_TIER_INPUTS) || ingredient.is(OBSIDIAN_TIER_INPUTS);
	}

	/**
	 * Ancient Debris is refused even if a tag above lists it, because the tick checks
	 * isBlockedInput on its own and resets cook progress.
	 */
	@Override protected boolean isBlockedInput(ItemStack ingredient) { return ingredient.is(Items.ANCIENT_DEBRIS); }

	@Override protected Component getDefaultName() { return Component.translatable("container.mite-be-2.obsidian_furnace"); }

	@Override protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
		return new TieredFurnaceMenu(TieredFurnaceMenuTypes.OBSIDIAN_FURNACE, containerId, inventory, this, this.dataAccess);
	}
}
