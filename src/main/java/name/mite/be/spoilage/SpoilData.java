package name.mite.be.spoilage;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * When a stack started spoiling, kept per stack.
 *
 * <p>Kept as a list of {@code (start, count)} runs rather than a single timestamp because a stack
 * can hold items of different ages, for example when two batches land in one slot.
 *
 * <p>The list is sorted by start time, so the <em>first</em> element is the oldest and the
 * <em>last</em> the newest. Entries are merged only when they have the same start time, and empty
 * entries are dropped.
 */
public record SpoilData(List<Entry> entries) {
    /**
     * One run: count items that started spoiling at the same start time.
     */
    public record Entry(long start, int count) {
        public static final Codec<Entry> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.LONG.fieldOf("start").forGetter(Entry::start),
            Codec.INT.fieldOf("count").forGetter(Entry::count)
        ).apply(instance, Entry::new));

        public static final StreamCodec<ByteBuf, Entry> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_LONG, Entry::start,
            ByteBufCodecs.VAR_INT, Entry::count,
            Entry::new
        );
    }

    public static final Codec<SpoilData> CODEC = Entry.CODEC.listOf().xmap(SpoilData::new, SpoilData::entries);

    public static final StreamCodec<ByteBuf, SpoilData> STREAM_CODEC = Entry.STREAM_CODEC.apply(ByteBufCodecs.list())
        .map(SpoilData::new, SpoilData::entries);

    /**
     * Every instance is normalized, including decoded ones, so the sorted, merged, no-empty rule
     * always holds.
     */
    public SpoilData {
        entries = normalize(entries);
    }

    public static SpoilData of(long start, int count) {
        return new SpoilData(List.of(new Entry(start, count)));
    }

    public int total() {
        int sum = 0;
        for (Entry e : entries) sum += e.count();
        return sum;
    }

    /** Oldest start, i.e. the run that has been spoiling the longest. {@link Long#MAX_VALUE} if empty. */
    public long oldestStart() {
        // MAX_VALUE lets an empty instance lose every "oldest" comparison.
        return entries.isEmpty() ? Long.MAX_VALUE : entries.get(0).start();
    }

    /** Newest start. {@link Long#MIN_VALUE} if empty. */
    public long newestStart() {
        return entries.isEmpty() ? Long.MIN_VALUE : entries.get(entries.size() - 1).start();
    }

    /** Adds the given runs to these. */
    public SpoilData plus(List<Entry> other) {
        // Order does not matter here; normalize re-sorts and merges runs with equal starts.
        List<Entry> all = new ArrayList<>(entries);
        all.addAll(other);
        return new SpoilData(all);
    }

    /** Returns the runs making up the {@code n} oldest items. */
    public List<Entry> takeOldest(int n) {
        // For example, from [(100,2),(200,3)], takeOldest(3) gives [(100,2),(200,1)]. An n above
        // the total gives everything, and an n of zero or less gives nothing. This instance is
        // left unchanged.
        List<Entry> taken = new ArrayList<>();
        int remaining = n;
        for (Entry e : entries) {
            if (remaining <= 0) break;
            int t = Math.min(remaining, e.count());
            taken.add(new Entry(e.start(), t));
            remaining -= t;
        }
        return taken;
    }

    /** Removes the {@code n} oldest, returning what stays. */
    public SpoilData withoutOldest(int n) {
        // With the same runs, withoutOldest(3) keeps [(200,2)]; an n at or above the total keeps
        // nothing.
        List<Entry> kept = new ArrayList<>();
        int remaining = n;
        for (Entry e : entries) {
            if (remaining >= e.count()) {
                remaining -= e.count();
                continue;
            }
            kept.add(new Entry(e.start(), e.count() - remaining));
            remaining = 0;
        }
        return new SpoilData(kept);
    }

    /**
     * Moves every start forward by the same amount, without letting anything pass {@code cap}.
     */
    public SpoilData shifted(long by, long cap) {
        List<Entry> next = new ArrayList<>(entries.size());
        // For example, start 100 shifted by 50 with a cap of 120 becomes 120. Runs capped to the
        // same value then merge in normalize.
        for (Entry e : entries) next.add(new Entry(Math.min(e.start() + by, cap), e.count()));
        return new SpoilData(next);
    }

    private static List<Entry> normalize(List<Entry> raw) {
        List<Entry> sorted = new ArrayList<>();
        for (Entry e : raw) {
            // Runs with a zero or negative count are dropped.
            if (e.count() > 0) sorted.add(e);
        }
        // A stable sort leaves the order of equal starts unchanged before they are merged.
        sorted.sort(Comparator.comparingLong(Entry::start));

        List<Entry> merged = new ArrayList<>();
        for (Entry e : sorted) {
            if (!merged.isEmpty() && merged.get(merged.size() - 1).start() == e.start()) {
                Entry last = merged.remove(merged.size() - 1);
                merged.add(new Entry(last.start(), last.count() + e.count()));
            } else {
                merged.add(e);
            }
        }
        // Immutable, so callers cannot break the invariants afterwards.
        return List.copyOf(merged);
    }
}
