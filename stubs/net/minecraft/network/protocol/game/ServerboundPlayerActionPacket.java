// Stand-in for Minecraft, written from this mod's calls: what the client tells the server its hands do to a block.
package net.minecraft.network.protocol.game;

public class ServerboundPlayerActionPacket {
    /**
     * Only three actions here; the game's enum also has drop, release-use and swap actions.
     */
    public enum Action {
        START_DESTROY_BLOCK,
        ABORT_DESTROY_BLOCK,
        STOP_DESTROY_BLOCK
    }
}
