package name.mite.be.block;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * State for the two-block water filter.
 * <p>
 * Holds the raw water (shown on the upper block), the filtered water (shown on the lower block)
 * and the filter item. Every filter cycle moves one raw unit to the filtered side and wears the
 * filter by one.
 * <p>
 * Capacities: 4 raw-units per bucket so a bottle deposits 1/4 bucket.
 */
public class WaterFilterBlockEntity extends BlockEntity {
    public static final int UNITS_PER_BUCKET = 4;
    public static final int UNITS_PER_BOTTLE = 1;

    /** Max raw-water units the upper block can hold. */
    public static final int RAW_CAPACITY = UNITS_PER_BUCKET * 4;
    /** Max filtered-water units. */
    public static final int FILTERED_CAPACITY = UNITS_PER_BUCKET * 4;

    /** Filter uses before exhaustion. */
    public static final int FILTER_MAX_USES = 64;

    /** 2 seconds per tick-cycle (40 game ticks). */
    private static final int FILTER_TICK_INTERVAL = 40;

    /** Minimum game ticks between tank interactions, enforced by {@link #beginAction()}. */
    private static final int ACTION_COOLDOWN_TICKS = 10;

    private int rawWater;
    private int filteredWater;
    private ItemStack filterStack = ItemStack.EMPTY;

    private int tickCounter;

    /**
     * Neither field is saved, so the first action after a load always passes.
     */
    private boolean hasActed;
    private long lastActionGameTime;

    /**
     * Cooldown gate for tank interactions; true if the action may proceed (and records it).
     */
    public boolean beginAction() {
        if (level == null) {
            return true; // can't gate without a world clock
        }
        long now = level.getGameTime();
        // Example: after an action at tick 100, calls before tick 110 are rejected. A rejected
        // call does not move the timer.
        if (hasActed && now - lastActionGameTime < ACTION_COOLDOWN_TICKS) {
            return false;
        }
        hasActed = true;
        lastActionGameTime = now;
        return true;
    }

    public WaterFilterBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntityTypes.WATER_FILTER, pos, state);
    }

    // ---------- Accessors ----------

    public int getRawWater() {
        return rawWater;
    }

    public int getFilteredWater() {
        return filteredWater;
    }

    public boolean hasFilter() {
        return !filterStack.isEmpty();
    }

    /**
     * How many more filtration cycles this filter can contribute. Returns 0 if no filter.
     */
    public int getFilterUsesRemaining() {
        if (filterStack.isEmpty()) {
            return 0;
        }
        // Example: damage 48 leaves 16 uses.
        return FILTER_MAX_USES - filterStack.getDamageValue();
    }

    // ---------- Mutators ----------

    /**
     * Deposit raw water if there's room. All-or-nothing: returns false if the deposit would overflow.
     *
     * @param amount units to add (1 per filled-water-bottle, 4 per bucket)
     */
    public boolean addRawWater(int amount) {
        // Example: 15 raw units plus a bucket (4) makes 19, which is over 16, so nothing is added.
        if (rawWater + amount > RAW_CAPACITY) {
            return false;
        }
        rawWater += amount;
        setChanged();
        syncLevels();
        return true;
    }

    /**
     * Insert a filter stack into this filter's slot. Returns false if already occupied
     * or the stack is empty or used up.
     */
    public boolean insertFilter(ItemStack stack) {
        if (!filterStack.isEmpty() || stack.isEmpty()) {
            return false;
        }
        // Reject used-up filters
        if (stack.getDamageValue() >= stack.getMaxDamage()) {
            return false;
        }
        // Only one item is stored. The caller's stack is not shrunk here.
        filterStack = stack.copyWithCount(1);
        setChanged();
        syncLevels();
        return true;
    }

    /**
     * Remove and return the filter. Returns {@link ItemStack#EMPTY} if no filter present.
     */
    public ItemStack ejectFilter() {
        // Hands back the stored stack itself. The entity is marked changed only when a filter was
        // actually present.
        ItemStack out = filterStack;
        filterStack = ItemStack.EMPTY;
        if (!out.isEmpty()) {
            setChanged();
            syncLevels();
        }
        return out;
    }

    /**
     * Withdraw filtered water. All-or-nothing (matches {@link #addRawWater(int)} semantics):
     * returns false and doesn't mutate if the tank has fewer than {@code amount} units.
     */
    public boolean withdraw(int amount) {
        // Example: with 3 units, withdrawing a bucket (4) fails and leaves 3.
        if (filteredWater < amount) {
            return false;
        }
        filteredWater -= amount;
        setChanged();
        syncLevels();
        return true;
    }

    // ---------- Ticker (filter processes raw -> filtered) ----------

    public static void tick(Level level, BlockPos pos, BlockState state, WaterFilterBlockEntity self) {
        self.tickCounter++;
        // The counter advances every tick and resets even when no work is done, so the checks
        // below run once per 40 ticks. It is not saved, so the cycle restarts after a load.
        if (self.tickCounter < FILTER_TICK_INTERVAL) {
            return;
        }
        self.tickCounter = 0;

        // Raw water is never taken without a filter or when the filtered side is full (16).
        if (self.rawWater <= 0 || self.filteredWater >= FILTERED_CAPACITY || self.filterStack.isEmpty()) {
            return;
        }

        // Move one unit per tick-cycle: decrement raw, increment filtered, damage filter 1.
        self.rawWater--;
        self.filteredWater++;
        // Damages the stored stack in place.
        self.filterStack.setDamageValue(self.filterStack.getDamageValue() + 1);

        // Exhaust filter at limit
        if (self.filterStack.getDamageValue() >= self.filterStack.getMaxDamage()) {
            // Removing the filter also drops the lower block's FILTER_TIER to 0 at the sync below.
            self.filterStack = ItemStack.EMPTY;
            level.playSound(null, pos, SoundEvents.ITEM_BREAK.value(), SoundSource.BLOCKS, 1.0f, 1.0f);
        }

        self.setChanged();
        self.syncLevels();
    }

    // ---------- Block-state sync ----------

    /**
     * After any water state change, project the current raw/filtered counts onto the paired
     * {@link WaterFilterBlock} LEVEL/FILTER_TIER blockstate properties.
     */
    private void syncLevels() {
        // Block states are written only on the server.
        if (level == null || level.isClientSide()) {
            return;
        }
        // Upper block: raw water level
        BlockPos upperPos = worldPosition.above();
        BlockState upperState = level.getBlockState(upperPos);
        // Checking HALF means an unrelated or mismatched block is never modified.
        if (upperState.getBlock() instanceof WaterFilterBlock
                && upperState.getValue(WaterFilterBlock.HALF) == DoubleBlockHalf.UPPER) {
            int display = toDisplayLevel(rawWater, RAW_CAPACITY);
            // Blocks are set only when a value differs, so unchanged counts cause no block update.
            if (upperState.getValue(WaterFilterBlock.LEVEL) != display) {
                level.setBlock(upperPos,
                        upperState.setValue(WaterFilterBlock.LEVEL, display),
                        Block.UPDATE_ALL);
            }
        }

        // Lower block: filtered water level + filter tier
        BlockState lowerState = level.getBlockState(worldPosition);
        if (lowerState.getBlock() instanceof WaterFilterBlock
                && lowerState.getValue(WaterFilterBlock.HALF) == DoubleBlockHalf.LOWER) {
            int display = toDisplayLevel(filteredWater, FILTERED_CAPACITY);
            int tier = toFilterTier(getFilterUsesRemaining());
            if (lowerState.getValue(WaterFilterBlock.LEVEL) != display
                    || lowerState.getValue(WaterFilterBlock.FILTER_TIER) != tier) {
                level.setBlock(worldPosition,
                        lowerState.setValue(WaterFilterBlock.LEVEL, display)
                                  .setValue(WaterFilterBlock.FILTER_TIER, tier),
                        Block.UPDATE_ALL);
            }
        }
    }

    /** Clamps the amount to [0, capacity]. */
    private static int toDisplayLevel(int amount, int capacity) {
        // Values below 0 map to 0; values over capacity map to capacity, e.g. 20 with capacity 16
        // gives 16.
        if (amount <= 0) return 0;
        return Math.min(amount, capacity);
    }

    /**
     * Filter uses remaining -> texture tier. &lt;= 0 = no filter (0), &lt;= 16 = tier 1, else tier 2.
     */
    private static int toFilterTier(int usesRemaining) {
        // Example: a fresh filter (64 uses) is tier 2, 16 uses is tier 1, and no filter is tier 0.
        if (usesRemaining <= 0) return 0;
        if (usesRemaining <= 16) return 1;
        return 2;
    }

    // ---------- Persistence ----------

    @Override
    protected void loadAdditional(ValueInput in) {
        super.loadAdditional(in);
        // Missing keys fall back to an empty tank and no filter.
        rawWater = in.getIntOr("raw_water", 0);
        filteredWater = in.getIntOr("filtered_water", 0);
        // OPTIONAL_CODEC accepts an empty stack, so an empty filter slot round-trips.
        filterStack = in.read("filter", ItemStack.OPTIONAL_CODEC).orElse(ItemStack.EMPTY);
    }

    @Override
    protected void saveAdditional(ValueOutput out) {
        super.saveAdditional(out);
        out.putInt("raw_water", rawWater);
        out.putInt("filtered_water", filteredWater);
        out.store("filter", ItemStack.OPTIONAL_CODEC, filterStack);
    }
}
