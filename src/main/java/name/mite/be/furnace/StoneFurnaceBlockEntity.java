/*
 * Sets up the lowest furnace tier, whose only mineral inputs are items in the stone tier tag. Its
 * block rule borrows the Obsidian Furnace's static test, so higher-tier minerals and Ancient
 * Debris are refused rather than smelted.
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
import net.minecraft.world.level.block.state.BlockState;

/** The Stone Furnace: stone tier mineral inputs only; higher tier minerals are blocked. */
public class StoneFurnaceBlockEntity extends TieredFurnaceBlockEntity {
	private static final TagKey<Item> MINERAL_INPUTS = TagKey.create(BuiltInRegistries.ITEM.key(), MiteBe2.id("stone_furnace_mineral_inputs"));

	public StoneFurnaceBlockEntity(BlockPos pos, BlockState state) {
		super(ModBlockEntityTypes.STONE_FURNACE, pos, state);
	}

	@Override protected boolean isMineralInput(ItemStack ingredient) { return ingredient.is(MINERAL_INPUTS); }

	@Override protected boolean isBlockedInput(ItemStack ingredient) {
		// An item in both the stone and obsidian tags stays allowed because the first test
		// excludes it. An item only in the obsidian tag, or Ancient Debris, returns true, and the
		// tick keeps cook progress at zero.
		return !isMineralInput(ingredient) && ObsidianFurnaceBlockEntity.isEverKnownMineralInput(ingredient);
	}

	@Override protected Component getDefaultName() { return Component.translatable("container.mite-be-2.stone_furnace"); }

	@Override protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
		return new TieredFurnaceMenu(TieredFurnaceMenuTypes.STONE_FURNACE, containerId, inventory, this, this.dataAccess);
	}
}
