// Stand-in for Fabric API, written from this mod's calls: where a loot table was read from.
package net.fabricmc.fabric.api.loot.v3;

public enum LootTableSource {
    VANILLA(true),
    MOD(true),
    DATA_PACK(false),
    REPLACED(false);

    private final boolean builtin;

    LootTableSource(boolean builtin) {
        this.builtin = builtin;
    }

    /** The game's own or a mod's table, not a datapack's or one a datapack replaced. */
    public boolean isBuiltin() {
        return builtin;
    }
}
