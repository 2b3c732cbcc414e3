/*
 * Runs smelting for every tiered furnace through serverTick, keeping the parent furnace's slots,
 * dataAccess timers and recipe tracking. A fourth slot holds either an obsidian ingot mould, which
 * mineral inputs need and wear down, or curing salt, which gives curable food its cured result in
 * place of the smelting recipe. Each tick counts down the burn timer, then picks a recipe or cure
 * and checks the subclass's blocked and mineral rules. It lights the furnace from non-wood fuel,
 * advances cook progress, and on completion fills the result and uses up input, mould wear or
 * salt. Subclasses supply the tier rules, name and menu.
 */
package name.mite.be.furnace;

import name.mite.be.MiteBe2;
import name.mite.be.item.ModItems;
import name.mite.be.spoilage.Curing;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.Containers;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** Shared smelting core of the Stone / Obsidian / Nether furnaces. */
public abstract class TieredFurnaceBlockEntity extends AbstractFurnaceBlockEntity {
	/** Extra slot after input (0), fuel (1) and result (2), holding the Obsidian Ingot Mould or curing salt. */
	public static final int SLOT_MOULD = 3;

	/**
	 * The three vanilla furnace slots plus SLOT_MOULD.
	 */
	private static final int CONTAINER_SIZE = 4;

	/**
	 * A cached smelting lookup reused across ticks, matching the SMELTING type given to the
	 * parent.
	 */
	private final RecipeManager.CachedCheck<SingleRecipeInput, ? extends AbstractCookingRecipe> quickCheck
		= RecipeManager.createCheck(RecipeType.SMELTING);

	protected TieredFurnaceBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		super(type, pos, state, RecipeType.SMELTING);
		// Replaces the parent's three-slot list so index 3 exists.
		this.items = NonNullList.withSize(CONTAINER_SIZE, ItemStack.EMPTY);
	}

	@Override
	public void preRemoveSideEffects(BlockPos pos, BlockState state) {
		Level level = this.getLevel();
		// Drops all four slots, the mould slot included, when the block is removed. With no level,
		// nothing is dropped.
		if (level != null) Containers.dropContents(level, pos, this.items);
		super.preRemoveSideEffects(pos, state);
	}

	/** Inputs consumed per smelt - nine for items in this tag, one for everything else. */
	private static final TagKey<Item> SMELTS_NINE_TO_ONE = TagKey.create(Registries.ITEM, MiteBe2.id("smelts_nine_to_one"));

	/**
	 * Example: 8 tagged items fail the count test, so the tick never allows them, while 9 or more
	 * make one result and shrink by 9.
	 */
	public static int requiredInputCount(ItemStack ingredient) {
		return ingredient.is(SMELTS_NINE_TO_ONE) ? 9 : 1;
	}

	protected abstract boolean isMineralInput(ItemStack ingredient);

	/** Inputs this tier refuses to smelt. */
	protected abstract boolean isBlockedInput(ItemStack ingredient);

	/** Nether Furnace override: infinite fuel, never extinguishes. */
	protected boolean alwaysLit() { return false; }

	@Override
	public boolean canPlaceItem(int slot, ItemStack itemStack) {
		// Only a mould or salt may go into slot 3; other slots keep vanilla furnace placement
		// rules.
		if (slot == SLOT_MOULD) return itemStack.is(ModItems.OBSIDIAN_INGOT_MOULD) || Curing.isSalt(itemStack);
		return super.canPlaceItem(slot, itemStack);
	}

	/** A mould only counts while it has durability left. */
	private static boolean hasUsableMould(ItemStack mould) {
		// Once a mould's damage reaches its max damage it is unusable, and one below the max
		// allows exactly one more smelt.
		return !mould.isEmpty() && mould.is(ModItems.OBSIDIAN_INGOT_MOULD) && mould.getDamageValue() < mould.getMaxDamage();
	}

	/** One mould use; breaks (slot emptied, break sound) at zero durability. */
	private static void damageMould(ServerLevel level, BlockPos pos, TieredFurnaceBlockEntity entity, ItemStack mould) {
		// Changes the stack in place, so the slot sees the new damage; the slot is only cleared
		// when the max is reached.
		mould.setDamageValue(mould.getDamageValue() + 1);
		if (mould.getDamageValue() >= mould.getMaxDamage()) {
			entity.items.set(SLOT_MOULD, ItemStack.EMPTY);
			level.playSound(null, pos, SoundEvents.ITEM_BREAK.value(), SoundSource.BLOCKS, 1.0F, 1.0F);
		}
	}

	private static boolean canBurn(NonNullList<ItemStack> items, int maxStackSize, ItemStack burnResult) {
		ItemStack resultItemStack = items.get(2);
		// Slot 2 is the result slot, and an empty one always accepts.
		if (resultItemStack.isEmpty()) return true;
		if (!ItemStack.isSameItemSameComponents(resultItemStack, burnResult)) return false;
		// The cap is the smaller of the container and item stack limits. Example: 63 plus a result
		// of 1 fits a cap of 64, but 64 plus 1 is refused.
		int resultCount = resultItemStack.getCount() + burnResult.count();
		int maxResultCount = Math.min(maxStackSize, burnResult.getMaxStackSize());
		return resultCount <= maxResultCount;
	}

	private static void consumeFuel(NonNullList<ItemStack> items, ItemStack fuel) {
		// The item is read before shrinking because an emptied stack no longer reports it. When
		// the last fuel is used, slot 1 gets its crafting remainder, such as a bucket from a lava
		// bucket.
		Item fuelItem = fuel.getItem();
		fuel.shrink(1);
		if (fuel.isEmpty()) {
			ItemStackTemplate remainder = fuelItem.getCraftingRemainder();
			items.set(1, remainder != null ? remainder.create() : ItemStack.EMPTY);
		}
	}

	private static void burn(NonNullList<ItemStack> items, ItemStack inputItemStack, ItemStack result) {
		ItemStack resultItemStack = items.get(2);
		if (resultItemStack.isEmpty()) {
			// Copies the result so growing the slot later does not change the assembled stack.
			items.set(2, result.copy());
		} else {
			resultItemStack.grow(result.getCount());
		}
		// A wet sponge with an empty bucket in the fuel slot fills the bucket.
		if (inputItemStack.is(Items.WET_SPONGE) && !items.get(1).isEmpty() && items.get(1).is(Items.BUCKET)) {
			items.set(1, new ItemStack(Items.WATER_BUCKET));
		}
		// Shrinking by the 9-or-1 count comes last, so the wet sponge check above still sees the
		// input item.
		inputItemStack.shrink(requiredInputCount(inputItemStack));
	}

	/** Server tick shared by all furnace tiers. */
	public static void serverTick(ServerLevel level, BlockPos pos, BlockState state, TieredFurnaceBlockEntity entity) {
		boolean changed = false;
		boolean wasLit;
		boolean isLit;

		if (entity.alwaysLit()) {
			// Nether Furnace: infinite fuel. Pin both fuel fields so any screen rendering stays full.
			wasLit = state.getValue(AbstractFurnaceBlock.LIT);
			// wasLit comes from the block state, so the first tick after placement turns LIT on
			// and marks the entity changed.
			isLit = true;
			// Both fuel fields are pinned at 200; the fuel slot is never drawn from because isLit
			// stays true.
			entity.dataAccess.set(0, 200);
			entity.dataAccess.set(1, 200);
		} else {
			// Counts the burn timer down. On the tick it hits zero (1 becomes 0) isLit is false,
			// so new fuel can relight in that same tick.
			int litRemaining = entity.dataAccess.get(0);
			if (litRemaining > 0) {
				wasLit = true;
				litRemaining--;
				entity.dataAccess.set(0, litRemaining);
				isLit = litRemaining > 0;
			} else {
				wasLit = false;
				isLit = false;
			}
		}

		ItemStack fuel = entity.items.get(1);
		ItemStack ingredient = entity.items.get(0);
		ItemStack mould = entity.items.get(SLOT_MOULD);
		boolean hasIngredient = !ingredient.isEmpty();
		boolean hasFuel = !fuel.isEmpty();

		// Unlit with nothing to burn, cook progress decays by 2 per tick, clamped between 0 and
		// the total cook time.
		if (!isLit && (!hasFuel || !hasIngredient)) {
			if (entity.dataAccess.get(2) > 0) {
				int total = entity.dataAccess.get(3);
				entity.dataAccess.set(2, Mth.clamp(entity.dataAccess.get(2) - 2, 0, total));
			}
		} else if (hasIngredient) {
			SingleRecipeInput input = new SingleRecipeInput(ingredient);
			RecipeHolder<? extends AbstractCookingRecipe> recipe
				= entity.quickCheck.getRecipeFor(input, level).orElse(null);
			AbstractCookingRecipe recipeValue = recipe != null ? recipe.value() : null;
			ItemStack burnResult = recipeValue != null ? recipeValue.assemble(input) : ItemStack.EMPTY;

			// Salt in the mould slot cures curable food instead of smelting it.
			boolean curing = Curing.isSalt(mould) && Curing.isCurable(ingredient);
			// Curing drops the recipe, so nothing is recorded through setRecipeUsed and the cook
			// time falls back to 200.
			if (curing) {
				burnResult = Curing.curedResult(ingredient);
				recipe = null;
				recipeValue = null;
			}

			int cookTime = recipeValue != null ? recipeValue.cookingTime() : 200;
			// Any failed condition sends the tick to the else below, which keeps progress at zero.
			boolean allowed = (recipeValue != null || curing) && !burnResult.isEmpty() && !entity.isBlockedInput(ingredient) && ingredient.getCount() >= requiredInputCount(ingredient);
			boolean mineralInput = allowed && entity.isMineralInput(ingredient);
			// Mineral inputs only run with a usable mould present, which is damaged per smelt.
			boolean mouldOk = !mineralInput || hasUsableMould(mould);

			if (allowed && mouldOk && canBurn(entity.items, entity.getMaxStackSize(), burnResult)) {
				if (!isLit) {
					// Wood-origin fuel gets no burn time, so it never lights these furnaces.
					int newLitTime = FurnaceFuelRules.isWoodFuel(fuel) ? 0 : entity.getBurnDuration(level.fuelValues(), fuel);
					// Both timers are written even when zero, so wood fuel leaves the furnace
					// unlit and its stack untouched.
					entity.dataAccess.set(0, newLitTime);
					entity.dataAccess.set(1, newLitTime);
					if (newLitTime > 0) {
						consumeFuel(entity.items, fuel);
						isLit = true;
						changed = true;
					}
				}

				if (isLit) {
					// When progress reaches the total in index 3, it restarts and the total
					// becomes this item's cook time.
					int cookingTimer = entity.dataAccess.get(2) + 1;
					entity.dataAccess.set(2, cookingTimer);
					if (cookingTimer >= entity.dataAccess.get(3)) {
						entity.dataAccess.set(2, 0);
						entity.dataAccess.set(3, cookTime);
						burn(entity.items, ingredient, burnResult);
						if (recipe != null) entity.setRecipeUsed(recipe);
						if (mineralInput) damageMould(level, pos, entity, mould);
						if (curing) {
							// Each cure uses one salt, and the slot is set to EMPTY once the stack
							// runs out.
							mould.shrink(1);
							if (mould.isEmpty()) entity.items.set(SLOT_MOULD, ItemStack.EMPTY);
						}
						changed = true;
					}
				} else {
					// Unlit after a failed light, for example with wood fuel, keeps progress at
					// zero.
					entity.dataAccess.set(2, 0);
				}
			} else {
				entity.dataAccess.set(2, 0);
			}
		} else {
			entity.dataAccess.set(2, 0);
		}

		if (wasLit != isLit) {
			changed = true;
			state = state.setValue(AbstractFurnaceBlock.LIT, isLit);
			// Flag 3 updates neighbours and sends the new LIT state to clients.
			level.setBlock(pos, state, 3);
		}

		// Marks the entity for saving only when slots, fuel or the lit state changed this tick.
		if (changed) setChanged(level, pos, state);
	}
}
