package name.mite.be.spoilage;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import name.mite.be.item.ModDataComponents;

import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.CompoundContainer;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.component.UseRemainder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;

/**
 * Decides when a perishable item has spoiled, keeping its spoilage entries
 * consistent with the item's real count (entries are removed oldest-first)
 * and turning spoiled items into their result.
 */
public final class Spoilage {

    /** Entry start times are snapped down to multiples of this many ticks. */
    public static final long STAMP_GRANULARITY = 1000L;

    /** How long a stack stays frozen after it leaves the freezer. */
    public static final long THAW_TICKS = 24000L;

    /** Spoilage factor for fridges. */
    public static final int FRIDGE_MULTIPLIER = 3;

    /** Frozen-at value meaning "frozen right now", not "frozen since time 0". */
    public static final long IN_FREEZER = -1L;

    /**
     * The stacks about to be merged and their spoilage data, held per thread
     * and cleared at the end of each server tick.
     */
    public record PendingMerge(ItemStack first, ItemStack second, SpoilData firstData, SpoilData secondData) {}

    /**
     * Kept per thread so merges running on different threads never see each other's pending
     * stacks; a value that is never consumed is dropped at the end of the server tick.
     */
    public static final ThreadLocal<PendingMerge> PENDING_MERGE = new ThreadLocal<>();

    /** Last observed overworld time, published every server tick and used by merge transfers. */
    private static volatile long lastKnownNow;

    private Spoilage() {}

    /**
     * Called once per server tick; the field is volatile so readers on other threads see the
     * latest value.
     */
    public static void setLastKnownNow(long t) {
        lastKnownNow = t;
    }

    /**
     * Time as of the end of the last server tick; 0 until the first tick has run.
     */
    public static long lastKnownNow() {
        return lastKnownNow;
    }

    /** Whether the stack or its spoilage data changed. */
    private static boolean differs(ItemStack before, ItemStack after) {
        // Used only to decide whether a slot was rewritten and its holder needs marking as
        // changed.
        return !ItemStack.matches(before, after)
                || !Objects.equals(before.get(ModDataComponents.SPOIL_DATA), after.get(ModDataComponents.SPOIL_DATA));
    }

    /**
     * Carries the oldest spoilage entries of {@code sourceData} into the target for
     * {@code amount} merged items; items the entries could not cover get fresh
     * entries. A non-empty source keeps the remaining entries.
     */
    public static void transferOnMerge(ItemStack target, ItemStack source, SpoilData sourceData, int amount) {
        // A non-spoiling target never receives spoilage data, even when the source has some.
        if (amount <= 0 || SpoilType.of(target) == null) return;
        // Merges have no level at hand, so they use the time published at the end of the last
        // tick.
        long now = lastKnownNow;
        // The target's own entries are first made to match its count as it stands at call time.
        SpoilData archive = reconciled(target.get(ModDataComponents.SPOIL_DATA), target.getCount(), now);
        List<SpoilData.Entry> moved = new ArrayList<>();
        if (sourceData != null) {
            moved.addAll(sourceData.takeOldest(amount));
            // An emptied source keeps its old data untouched.
            if (!source.isEmpty()) source.set(ModDataComponents.SPOIL_DATA, sourceData.withoutOldest(amount));
        }
        int movedCount = 0;
        for (var e : moved) movedCount += e.count();
        // Items not covered count as made now: merging 10 with source entries covering 6 adds one
        // entry of 4 at stamp(now).
        if (movedCount < amount) moved.add(new SpoilData.Entry(stamp(now), amount - movedCount));
        target.set(ModDataComponents.SPOIL_DATA, archive.plus(moved));
    }

    /**
     * Splits the spoilage data of {@code part} between the part taken (its oldest
     * entries) and what stays behind in {@code remainder}.
     */
    public static void splitOnTake(ItemStack remainder, ItemStack part) {
        // Nothing changes for a stack without spoilage data or for an empty part.
        SpoilData data = part.get(ModDataComponents.SPOIL_DATA);
        if (data == null || part.isEmpty()) return;
        int n = part.getCount();
        part.set(ModDataComponents.SPOIL_DATA, new SpoilData(data.takeOldest(n)));
        // An emptied remainder keeps its old data untouched.
        if (!remainder.isEmpty()) remainder.set(ModDataComponents.SPOIL_DATA, data.withoutOldest(n));
    }

    /** Spoilage time: the overworld clock. */
    public static long now(Level level) {
        // One clock for every dimension, so moving food between dimensions never changes its age.
        return level.getOverworldClockTime();
    }

    /** Snaps a time down to the granularity boundary. */
    public static long stamp(long time) {
        // floorMod rounds negatives down too: stamp(2500) = 2000, stamp(-1) = -1000.
        return time - Math.floorMod(time, STAMP_GRANULARITY);
    }

    /**
     * Makes the spoilage entries match the stack's count (see {@link #reconciled});
     * items that don't spoil lose their spoilage data. Idempotent.
     */
    public static void normalize(ItemStack stack, long now) {
        // Empty stacks are left untouched, including any data they carry.
        if (stack.isEmpty()) return;
        if (SpoilType.of(stack) == null) {
            if (stack.has(ModDataComponents.SPOIL_DATA)) stack.remove(ModDataComponents.SPOIL_DATA);
            return;
        }
        SpoilData data = stack.get(ModDataComponents.SPOIL_DATA);
        SpoilData reconciled = reconciled(data, stack.getCount(), now);
        // Writes only on a real difference, so an unchanged stack keeps its component map.
        if (!reconciled.equals(data)) stack.set(ModDataComponents.SPOIL_DATA, reconciled);
    }

    /**
     * The archive as it should be given the stack's current count: empty archives
     * become one "now" entry, oversized ones drop their oldest entries, undersized
     * ones gain an entry at the oldest existing start.
     */
    public static SpoilData reconciled(SpoilData data, int count, long now) {
        // Count 5 at time 2500 with no entries gives one entry (2000, 5).
        if (data == null || data.entries().isEmpty()) return SpoilData.of(stamp(now), count);
        int total = data.total();
        // Total 8 for a count of 5 drops the 3 oldest items.
        if (total > count) return data.withoutOldest(total - count);
        // Total 3 for a count of 5 adds 2 at the oldest start, so unaccounted items spoil no later
        // than the oldest.
        if (total < count) return data.plus(List.of(new SpoilData.Entry(data.oldestStart(), count - total)));
        return data;
    }

    // --- Freezing -----------------------------------------------------------

    /** Whether the stack carries the frozen marker. */
    public static boolean isFrozen(ItemStack stack) {
        return stack.has(ModDataComponents.FROZEN);
    }

    /**
     * Marks a stack as in the freezer. A stack frozen for the first time loses its
     * consumable component and gets a frozen name; an already frozen one only has
     * its marker reset. Idempotent.
     */
    public static void freeze(ItemStack stack) {
        Long state = stack.get(ModDataComponents.FROZEN);
        if (state != null) {
            // A thawing stack holds its leave time; putting it back resets the marker and restarts
            // the thaw.
            if (state != IN_FREEZER) stack.set(ModDataComponents.FROZEN, IN_FREEZER);
            return;
        }
        stack.set(ModDataComponents.FROZEN, IN_FREEZER);
        // Without the consumable component frozen food cannot be eaten.
        stack.remove(DataComponents.CONSUMABLE);
        Component base = baseName(stack);
        // Items with no default name component keep their current name.
        if (base != null) {
            stack.set(DataComponents.ITEM_NAME, Component.translatable("item.mite-be-2.frozen_food", base));
        }
    }

    /** Thaws a stack: the FROZEN marker is removed and name and consumable are restored. */
    public static void unfreeze(ItemStack stack) {
        stack.remove(ModDataComponents.FROZEN);
        // Restoring to the item default also drops any name or consumable set on the stack itself.
        restore(stack, DataComponents.ITEM_NAME);
        restore(stack, DataComponents.CONSUMABLE);
        if (Curing.isCured(stack)) {
            Component base = baseName(stack);
            // The restore above put back the default name, so a cured stack gets its cured name
            // again.
            if (base != null) stack.set(DataComponents.ITEM_NAME, base);
        }
    }

    /** The stack's name without the frozen prefix: the cured name, otherwise the item's default name. */
    public static Component baseName(ItemStack stack) {
        // The cured name takes priority over the item's default.
        if (Curing.isCured(stack)) return Curing.curedName(stack);
        return stack.getItem().components().get(DataComponents.ITEM_NAME);
    }

    /** Resets a component to the item's default, or removes it if the item has none. */
    private static <T> void restore(ItemStack stack, DataComponentType<T> type) {
        T base = stack.getItem().components().get(type);
        if (base == null) stack.remove(type);
        else stack.set(type, base);
    }

    // --- Ticking ------------------------------------------------------------

    /**
     * Ticks one stack: repairs its spoilage data, freezes or thaws it, and replaces
     * expired items with the spoil result (and any use remainder), handed to
     * {@code produced} in vanilla stack sizes. Stacks in the freezer do not spoil.
     */
    public static void tickStack(ItemStack stack, long now, boolean inFreezer, Consumer<ItemStack> produced) {
        if (stack.isEmpty()) return;
        SpoilType type = SpoilType.of(stack);
        if (type == null) {
            // Items that don't spoil carry no spoilage data or frozen marker.
            if (stack.has(ModDataComponents.SPOIL_DATA)) stack.remove(ModDataComponents.SPOIL_DATA);
            if (isFrozen(stack)) unfreeze(stack);
            return;
        }

        // Entries must match the count before expired items are counted below.
        normalize(stack, now);

        if (inFreezer) {
            // Returning here means nothing is checked for expiry while the stack sits in a
            // freezer.
            freeze(stack);
            return;
        }
        Long frozenAt = stack.get(ModDataComponents.FROZEN);
        if (frozenAt != null) {
            // The first tick outside the freezer records the leave time; a stack that left at
            // 10000 thaws at 34000 or later.
            if (frozenAt == IN_FREEZER) stack.set(ModDataComponents.FROZEN, now);
            else if (now - frozenAt >= THAW_TICKS) unfreeze(stack);
        }

        // A frozen stack outside the freezer still goes through the expiry check below.
        SpoilData data = stack.get(ModDataComponents.SPOIL_DATA);
        if (data == null) return;

        long lifetime = Curing.lifetimeTicks(stack, type);
        int expired = 0;
        // An entry expires as a whole once its age reaches the lifetime.
        for (SpoilData.Entry e : data.entries()) if (now - e.start() >= lifetime) expired += e.count();
        if (expired <= 0) return;
        // Clamped so the stack is never shrunk below zero.
        expired = Math.min(expired, stack.getCount());

        // Read while the stack still holds its items, before it is shrunk.
        UseRemainder leftover = stack.get(DataComponents.USE_REMAINDER);

        // Data and count shrink together, so the entries keep matching the count.
        stack.set(ModDataComponents.SPOIL_DATA, data.withoutOldest(expired));
        stack.shrink(expired);

        emit(new ItemStack(type.result(), expired), produced);
        if (leftover != null) {
            ItemStack remainder = leftover.convertInto().create();
            // Remainders scale with the spoiled count: 1 per item with 3 spoiled gives 3.
            if (!remainder.isEmpty()) emit(remainder.copyWithCount(remainder.getCount() * expired), produced);
        }
    }

    /** Hands a possibly oversized stack to {@code produced} in vanilla stack sizes. */
    private static void emit(ItemStack stack, Consumer<ItemStack> produced) {
        // At least 1 so the loop always advances; 150 with a maximum of 64 gives 64, 64 and 22.
        int max = Math.max(1, stack.getMaxStackSize());
        int left = stack.getCount();
        while (left > 0) {
            int n = Math.min(max, left);
            produced.accept(stack.copyWithCount(n));
            left -= n;
        }
    }

    /**
     * Ticks every stack in a container; spoiled results go into storage containers
     * where they fit, the rest via {@code overflow}.
     */
    public static void tickContainer(Container container, long now, Consumer<ItemStack> overflow) {
        List<ItemStack> produced = new ArrayList<>();
        boolean changed = false;
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack stack = container.getItem(i);
            // Non-spoiling stacks still carrying data or a frozen marker are ticked so they get
            // cleaned.
            if (stack.isEmpty() || SpoilType.of(stack) == null
                    && !stack.has(ModDataComponents.SPOIL_DATA) && !isFrozen(stack)) continue;
            ItemStack before = stack.copy();
            tickStack(stack, now, false, produced::add);
            if (differs(before, stack)) {
                changed = true;
                // tickStack may have emptied the slot without writing it back.
                if (stack.isEmpty()) container.setItem(i, ItemStack.EMPTY);
            }
        }
        // Only these containers take results back; for all others every result goes to overflow.
        boolean priority = container instanceof RandomizableContainerBlockEntity || container instanceof CompoundContainer;
        for (ItemStack result : produced) {
            // Results are inserted only after every slot has been ticked, so they can fill slots
            // that spoilage emptied.
            ItemStack rest = priority ? insert(container, result) : result;
            if (!rest.isEmpty()) overflow.accept(rest);
        }
        if (changed || !produced.isEmpty()) container.setChanged();
    }

    /**
     * Ticks the stored contents of a backpack stack; spoiled results are merged
     * into its first {@code size} slots, the rest go to {@code overflow}.
     */
    public static void tickBackpack(ItemStack backpack, int size, long now, Consumer<ItemStack> overflow) {
        ItemContainerContents contents = backpack.get(DataComponents.CONTAINER);
        if (contents == null || ItemContainerContents.EMPTY.equals(contents)) return;
        // Work on copies; the component is written back once at the end.
        List<ItemStack> stored = contents.allItemsCopyStream().toList();
        // Sized to hold every stored item even past size, though results only go into the first
        // size slots.
        NonNullList<ItemStack> items = NonNullList.withSize(Math.max(size, stored.size()), ItemStack.EMPTY);
        for (int i = 0; i < stored.size(); i++) items.set(i, stored.get(i));

        List<ItemStack> produced = new ArrayList<>();
        boolean changed = false;
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = items.get(i);
            if (stack.isEmpty() || SpoilType.of(stack) == null
                    && !stack.has(ModDataComponents.SPOIL_DATA) && !isFrozen(stack)) continue;
            ItemStack before = stack.copy();
            tickStack(stack, now, false, produced::add);
            if (differs(before, stack)) {
                changed = true;
                if (stack.isEmpty()) items.set(i, ItemStack.EMPTY);
            }
        }
        // An unchanged backpack keeps its existing component value.
        if (!changed && produced.isEmpty()) return;

        for (ItemStack result : produced) {
            for (int i = 0; i < size && !result.isEmpty(); i++) {
                ItemStack target = items.get(i);
                if (target.isEmpty() || !ItemStack.isSameItemSameComponents(target, result)) continue;
                // Can be zero or negative for a full or overfull target; the check below skips
                // those.
                int add = Math.min(result.getCount(), target.getMaxStackSize() - target.getCount());
                if (add > 0) {
                    target.setCount(target.getCount() + add);
                    result.setCount(result.getCount() - add);
                }
            }
            for (int i = 0; i < size && !result.isEmpty(); i++) {
                if (items.get(i).isEmpty()) items.set(i, result.split(Math.min(result.getCount(), result.getMaxStackSize())));
            }
            if (!result.isEmpty()) overflow.accept(result);
        }
        // A new component value is set only when something changed; the ticker compares by
        // identity to detect this.
        backpack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(items));
    }

    /** Merges a stack into matching container slots, then empty ones; returns the leftover. */
    public static ItemStack insert(Container container, ItemStack stack) {
        // Merge into same stacks
        for (int i = 0; i < container.getContainerSize() && !stack.isEmpty(); i++) {
            ItemStack slot = container.getItem(i);
            // Slots that refuse the item are skipped in both passes.
            if (!slot.isEmpty() && ItemStack.isSameItemSameComponents(slot, stack) && container.canPlaceItem(i, stack)) {
                int limit = Math.min(container.getMaxStackSize(slot), slot.getMaxStackSize());
                int add = Math.min(stack.getCount(), limit - slot.getCount());
                if (add > 0) {
                    slot.grow(add);
                    stack.shrink(add);
                }
            }
        }
        // Fill empty slots
        for (int i = 0; i < container.getContainerSize() && !stack.isEmpty(); i++) {
            if (container.getItem(i).isEmpty() && container.canPlaceItem(i, stack)) {
                int limit = Math.min(container.getMaxStackSize(stack), stack.getMaxStackSize());
                container.setItem(i, stack.split(limit));
            }
        }
        // The same stack instance, shrunk by what fit; empty if everything was placed.
        return stack;
    }
}
