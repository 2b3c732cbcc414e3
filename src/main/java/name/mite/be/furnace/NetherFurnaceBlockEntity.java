/*
 * Sets up the top furnace tier for the shared tick in TieredFurnaceBlockEntity. Its mineral test
 * accepts items from the stone, obsidian and nether tier input tags, it blocks no ingredient, and
 * alwaysLit makes the tick treat it as burning without fuel. Mineral inputs still need a usable
 * mould, because the base tick checks isMineralInput before every smelt. The menu it opens gets
 * the base entity's dataAccess, so the screen shows the pinned fuel values.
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

/** The Nether Furnace: always lit, accepts the mineral inputs of every tier and blocks no input. */
public class NetherFurnaceBlockEntity extends TieredFurnaceBlockEntity {
	/**
	 * An item found in several of these tags is still one mineral input, since the test only ORs
	 * them.
	 */
	private static final TagKey<Item> STONE_TIER_INPUTS = TagKey.create(BuiltInRegistries.ITEM.key(), MiteBe2.id("stone_furnace_mineral_inputs"));
	private static final TagKey<Item> OBSIDIAN_TIER_INPUTS = TagKey.create(BuiltInRegistries.ITEM.key(), MiteBe2.id("obsidian_furnace_mineral_inputs"));
	private static final TagKey<Item> NETHER_TIER_INPUTS = TagKey.create(BuiltInRegistries.ITEM.key(), MiteBe2.id("nether_furnace_mineral_inputs"));

	public NetherFurnaceBlockEntity(BlockPos pos, BlockState state) {
		super(ModBlockEntityTypes.NETHER_FURNACE, pos, state);
	}

	@Override protected boolean isMineralInput(ItemStack ingredient) {
		return ingredient.is(STONE_TIER_INPUTS) || ingredient.is(OBSIDIAN_TIER_INPUTS) || ingredient.is(NETHER_TIER_INPUTS);
	}

	/**
	 * Returning false lets Ancient Debris smelt here when a recipe exists, unlike the Obsidian
	 * tier.
	 */
	@Override protected boolean isBlockedInput(ItemStack ingredient) { return false; }

	@Override protected boolean alwaysLit() { return true; }

	@Override protected Component getDefaultName() { return Component.translatable("container.mite-be-2.nether_furnace"); }

	@Override protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
		return new TieredFurnaceMenu(TieredFurnaceMenuTypes.NETHER_FURNACE, containerId, inventory, this, this.dataAccess);
	}
}
