// Stand-in for Fabric API, written from this mod's calls: the phases biome modifications run in, in this order.
package net.fabricmc.fabric.api.biome.v1;

public enum ModificationPhase {
    ADDITIONS,
    REMOVALS,
    REPLACEMENTS,
    POST_PROCESSING
}
