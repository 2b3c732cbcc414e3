// Stand-in for the Handbook mod, written from this mod's calls: its crash handler, which adds to a crash report's system
// details the screen the player has open, read from the client's GUI.
package handbook.client.handler;

import net.minecraft.SystemReport;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public final class BookCrashHandler {
    private BookCrashHandler() {
    }

    public static void appendToCrashReport(SystemReport systemReport) {
        Screen screen = Minecraft.getInstance().gui.screen();
        systemReport.setDetail("Handbook open screen", screen == null ? "none" : screen.getTitle().getString());
    }
}
