// Stand-in for Minecraft's client, written from this mod's calls: the chart of frame times, with the 30 and 60 FPS lines.
package net.minecraft.client.gui.components.debugchart;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.util.debugchart.LocalSampleLogger;

public class FpsDebugChart extends AbstractDebugChart {
    public FpsDebugChart(Font font, LocalSampleLogger sampleStorage) {
        super(font, sampleStorage);
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int x, int width) {
        // Both labels sit at y 0 here, not at the heights of their lines.
        graphics.text(font, "30 FPS", x + 1, 0, 0xFFE0E0E0, true);
        graphics.text(font, "60 FPS", x + 1, 0, 0xFFE0E0E0, true);
    }

    @Override
    protected String toDisplayString(double value) {
        return milliseconds(value);
    }
}
