package name.mite.be.quality;

/**
 * What gear family a quality item belongs to, so {@link QualityBonuses} can pick
 * the right bonus — including whether it carries any — and
 * {@link QualityTooltips} can label the lines.
 */
public enum QualityCategory {
    /** Battleaxe/warhammer — attack damage, a fraction of tool mining efficiency, and its own durability table. */
    HEAVY_WEAPON("Battleaxe/Warhammer"),
    /** Sword — attack damage and durability. */
    SWORD("Sword"),
    /** A pickaxe/axe/shovel — mining efficiency and durability. */
    TOOL("Tool"),
    /** One armor piece (helmet/chestplate/leggings/boots) — durability. */
    ARMOR("Armor"),
    /** Elytra — tier armor, toughness and durability. */
    ELYTRA("Elytra");

    /**
     * Printed before the bonus text on each activated-template line, e.g. "Sword: +0.5 Attack
     * Damage, +20% Durability". Declaration order sets the order of those lines.
     */
    private final String label;

    QualityCategory(String label) {
        this.label = label;
    }

    public String label() {
        return label;
    }
}
