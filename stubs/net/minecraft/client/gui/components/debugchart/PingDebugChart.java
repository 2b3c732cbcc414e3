// Stand-in for Minecraft's client, written from this mod's calls: the chart of the server's answers to pings, in ms.
package net.minecraft.client.gui.components.debugchart;

import net.minecraft.client.gui.Font;
import net.minecraft.util.debugchart.LocalSampleLogger;

public class PingDebugChart extends AbstractDebugChart {
    public PingDebugChart(Font font, LocalSampleLogger sampleStorage) {
        super(font, sampleStorage);
    }

    @Override
    protected String toDisplayString(double value) {
        // The game's chart also draws its limit lines and labels, which this stub leaves out.
        return Math.round(value) + " ms";
    }
}
