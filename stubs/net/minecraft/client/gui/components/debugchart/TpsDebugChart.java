// Stand-in for Minecraft's client, written from this mod's calls: the chart of the integrated server's tick times,
// with the line of a full tick, 50 ms.
package net.minecraft.client.gui.components.debugchart;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.util.debugchart.LocalSampleLogger;

public class TpsDebugChart extends AbstractDebugChart {
    public TpsDebugChart(Font font, LocalSampleLogger sampleStorage) {
        super(font, sampleStorage);
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int x, int width) {
        // The game draws this label with a line at the 50 ms height. This stub draws only the
        // text, at the top.
        graphics.text(font, "20 TPS", x + 1, 0, 0xFFE0E0E0, true);
    }

    @Override
    protected String toDisplayString(double value) {
        return milliseconds(value);
    }
}
