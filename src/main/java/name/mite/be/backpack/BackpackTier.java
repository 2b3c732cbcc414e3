/*
 * backpack tiers by row count; each row has nine slots, so BIG_LEATHER with 3 rows holds 27 items.
 */
package name.mite.be.backpack;

public enum BackpackTier {
    LEATHER(1),
    BIG_LEATHER(3),
    GOLD(5),
    MERCURY(6),
    ANCIENT_METAL(8);

    private final int rows;

    BackpackTier(int rows) {
        this.rows = rows;
    }

    public int rows() {
        return rows;
    }

    public int containerSize() {
        return rows * 9;
    }
}
