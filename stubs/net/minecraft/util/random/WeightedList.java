// Stand-in for Minecraft, written from this mod's calls: a list of weighted values, one drawn by weight.
package net.minecraft.util.random;

import java.util.List;
import java.util.Optional;

import net.minecraft.util.RandomSource;

public final class WeightedList<T> {
    private final List<Weighted<T>> items;
    private final int totalWeight;

    private WeightedList(List<Weighted<T>> items) {
        this.items = List.copyOf(items);
        this.totalWeight = items.stream().mapToInt(Weighted::weight).sum();
    }

    public static <T> WeightedList<T> of(List<Weighted<T>> items) {
        return new WeightedList<>(items);
    }

    public List<Weighted<T>> unwrap() {
        return items;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /** A value drawn with a chance of its weight over the total; none from an empty list. */
    public Optional<T> getRandom(RandomSource random) {
        if (totalWeight <= 0) {
            return Optional.empty();
        }
        int roll = random.nextInt(totalWeight);
        for (Weighted<T> item : items) {
            roll -= item.weight();
            if (roll < 0) {
                return Optional.of(item.value());
            }
        }
        return Optional.empty();
    }
}
