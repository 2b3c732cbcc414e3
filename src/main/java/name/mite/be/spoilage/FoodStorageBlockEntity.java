package name.mite.be.spoilage;

import java.util.ArrayList;
import java.util.List;

import name.mite.be.block.ModBlockEntityTypes;
import name.mite.be.item.ModDataComponents;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.ContainerUser;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Holds food while the world moves on. Each stack remembers when it started spoiling; on every
 * update the time passed since the last one is applied to all of them at once, with part or all of
 * it pushed back so that stored food spoils slower or not at all.
 */
public class FoodStorageBlockEntity extends RandomizableContainerBlockEntity {
    /**
     * 27 slots fill the three-row chest menu of 3 × 9.
     */
    public static final int SIZE = 27;

    /** How often the server tick brings the contents up to date, in ticks. */
    private static final int UPDATE_INTERVAL = 20;

    /**
     * Share of the elapsed time a fridge keeps from counting towards spoilage. A freezer keeps all
     * of it.
     */
    private static final double FRIDGE_SAVED_FRACTION = 0.6666666666666667;

    private NonNullList<ItemStack> items = NonNullList.withSize(SIZE, ItemStack.EMPTY);
    /**
     * -1 means not yet updated, so the first update sets the baseline instead of counting time
     * from zero.
     */
    private long lastUpdate = -1L;
    /**
     * Fractional ticks saved but not yet applied; kept so that rounding each update loses no time
     * over many updates.
     */
    private double carry;
    /**
     * Guards against re-entry while contents are being changed.
     */
    private boolean updating;

    public FoodStorageBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntityTypes.FOOD_STORAGE, pos, state);
    }

    public FoodStorageKind kind() {
        // A block state of another block falls back to fridge behaviour.
        return getBlockState().getBlock() instanceof FoodStorageBlock block ? block.kind() : FoodStorageKind.FRIDGE;
    }

    public static void serverTick(ServerLevel level, BlockPos pos, BlockState state, FoodStorageBlockEntity be) {
        // Only every 20th game tick; elapsed time covers the gap, so nothing is skipped.
        if (level.getGameTime() % UPDATE_INTERVAL != 0L) return;
        be.update(level);
    }

    /**
     * Brings the contents up to the current world time. Safe to call any number of times; calls
     * made while an update is already running are ignored.
     */
    public void update(Level level) {
        if (level == null || level.isClientSide() || updating) return;
        updating = true;
        try {
            long now = Spoilage.now(level);
            if (lastUpdate < 0) lastUpdate = now;
            // Clamped so that a clock moving backwards never shifts starts the wrong way.
            long elapsed = Math.max(0L, now - lastUpdate);
            lastUpdate = now;

            boolean freezer = kind() == FoodStorageKind.FREEZER;
            // For example, a fridge with 20 elapsed saves 13.33: a shift of 13 with 0.33 carried,
            // so three such updates shift 40. A freezer shifts the full elapsed time.
            carry += elapsed * (freezer ? 1.0 : FRIDGE_SAVED_FRACTION);
            long shift = (long) carry;
            carry -= shift;

            List<ItemStack> produced = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                ItemStack stack = items.get(i);
                if (stack.isEmpty()) continue;
                // Shifting before ticking makes the check see the adjusted starts; capping at now
                // keeps every start from moving past the current time.
                if (shift > 0 && stack.has(ModDataComponents.SPOIL_DATA)) {
                    stack.set(ModDataComponents.SPOIL_DATA,
                        stack.get(ModDataComponents.SPOIL_DATA).shifted(shift, now));
                }
                // Results are collected and inserted after the loop, so slots are not refilled
                // while they are being walked.
                Spoilage.tickStack(stack, now, freezer, produced::add);
                if (stack.isEmpty()) items.set(i, ItemStack.EMPTY);
            }

            for (ItemStack result : produced) {
                ItemStack left = Spoilage.insert(this, result);
                // Whatever does not fit is dropped above the block rather than lost.
                if (!left.isEmpty()) {
                    BlockPos pos = getBlockPos();
                    Containers.dropItemStack(level, pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5, left);
                }
            }

            // Only a freezer merges its stacks.
            if (freezer) compact();
            setChanged();
        } finally {
            updating = false;
        }
    }

    /**
     * Merges stacks of the same item and components into the earliest slots holding them.
     */
    private void compact() {
        for (int i = 0; i < items.size(); i++) {
            ItemStack target = items.get(i);
            if (target.isEmpty()) continue;
            // Stops once the target is full; stacks merge only when all components match, spoil
            // data included.
            for (int j = i + 1; j < items.size() && target.getCount() < target.getMaxStackSize(); j++) {
                ItemStack source = items.get(j);
                if (source.isEmpty() || !ItemStack.isSameItemSameComponents(target, source)) continue;
                int move = Math.min(source.getCount(), target.getMaxStackSize() - target.getCount());
                target.grow(move);
                source.shrink(move);
                if (source.isEmpty()) items.set(j, ItemStack.EMPTY);
            }
        }
    }

    @Override
    public void startOpen(ContainerUser user) {
        Level level = getLevel();
        // Spectators neither bring the contents up to date nor make a sound.
        if (level == null || level.isClientSide() || user.getLivingEntity().isSpectator()) return;
        // Catch up first, so that looking inside does not show stale contents.
        update(level);
        level.playSound(null, getBlockPos(), SoundEvents.IRON_DOOR_OPEN, SoundSource.BLOCKS, 1F, 1F);
    }

    @Override
    public void stopOpen(ContainerUser user) {
        Level level = getLevel();
        if (level == null || level.isClientSide() || user.getLivingEntity().isSpectator()) return;
        level.playSound(null, getBlockPos(), SoundEvents.IRON_DOOR_CLOSE, SoundSource.BLOCKS, 1F, 1F);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // While a loot table is pending the items are not written; they come from the table when
        // it is unpacked.
        if (!trySaveLootTable(output)) ContainerHelper.saveAllItems(output, items);
        output.putLong("MiteLastUpdate", lastUpdate);
        output.putDouble("MiteCarry", carry);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A fresh list ensures that slots missing from the save load as empty.
        items = NonNullList.withSize(getContainerSize(), ItemStack.EMPTY);
        if (!tryLoadLootTable(input)) ContainerHelper.loadAllItems(input, items);
        // Older saves without these keys start fresh: no elapsed time and no carry.
        lastUpdate = input.getLongOr("MiteLastUpdate", -1L);
        carry = input.getDoubleOr("MiteCarry", 0.0);
    }

    @Override public int getContainerSize() { return SIZE; }
    @Override protected NonNullList<ItemStack> getItems() { return items; }
    @Override protected void setItems(NonNullList<ItemStack> items) { this.items = items; }

    @Override
    protected Component getDefaultName() {
        return Component.translatable(kind() == FoodStorageKind.FREEZER
            ? "container.mite-be-2.freezer" : "container.mite-be-2.fridge");
    }

    @Override
    protected AbstractContainerMenu createMenu(int syncId, Inventory inventory) {
        return new ChestMenu(FoodStorageMenuTypes.of(kind()), syncId, inventory, this, 3);
    }
}
