// Stand-in for Minecraft, written from this mod's calls: a kind of statistic, counted per value of T.
package net.minecraft.stats;

public final class StatType<T> {
    private final String name;

    public StatType(String name) {
        this.name = name;
    }

    public Stat<T> get(T value) {
        return new Stat<>(this, value);
    }

    @Override
    public String toString() {
        return name;
    }
}
