// Stand-in for Minecraft's client, written from this mod's calls: whether the debug screen is shown.
package net.minecraft.client.gui.components.debug;

public class DebugScreenEntryList {
    private boolean overlayVisible;

    public boolean isOverlayVisible() {
        return overlayVisible;
    }

    public void setOverlayVisible(boolean visible) {
        this.overlayVisible = visible;
    }
}
