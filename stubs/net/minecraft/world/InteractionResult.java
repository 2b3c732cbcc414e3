// Stand-in for Minecraft, written from this mod's calls: how a use or interaction ended.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    /** Succeeded, decided on the server. */
    SUCCESS_SERVER,
    CONSUME,
    FAIL,
    PASS,
    /** The item did nothing to the block: the block is used as with an empty hand. */
    TRY_WITH_EMPTY_HAND;

    public boolean consumesAction() {
        return this == SUCCESS || this == SUCCESS_SERVER || this == CONSUME;
    }
}
