// Stand-in for Minecraft's client, written from this mod's calls: the chart of bytes received from a remote server.
package net.minecraft.client.gui.components.debugchart;

import net.minecraft.client.gui.Font;
import net.minecraft.util.debugchart.LocalSampleLogger;

public class BandwidthDebugChart extends AbstractDebugChart {
    public BandwidthDebugChart(Font font, LocalSampleLogger sampleStorage) {
        super(font, sampleStorage);
    }

    @Override
    protected String toDisplayString(double value) {
        return Math.round(value) + " B";
    }
}
