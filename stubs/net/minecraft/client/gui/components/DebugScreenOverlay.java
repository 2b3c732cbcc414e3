// Stand-in for Minecraft's client, written from this mod's calls: the debug screen. While it is shown it draws the
// player's position, and the FPS and tick-time charts or the network charts when they are turned on (F3+2, F3+3).
// It keeps the frame times, the integrated server's tick times and the ping times the charts draw.
package net.minecraft.client.gui.components;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.debugchart.BandwidthDebugChart;
import net.minecraft.client.gui.components.debugchart.FpsDebugChart;
import net.minecraft.client.gui.components.debugchart.PingDebugChart;
import net.minecraft.client.gui.components.debugchart.TpsDebugChart;
import net.minecraft.util.debugchart.LocalSampleLogger;

public class DebugScreenOverlay {
    private final Minecraft minecraft;
    private final LocalSampleLogger frameTimeLogger = new LocalSampleLogger();
    private final LocalSampleLogger tickTimeLogger = new LocalSampleLogger();
    private final LocalSampleLogger pingLogger = new LocalSampleLogger();
    private final LocalSampleLogger bandwidthLogger = new LocalSampleLogger();
    private final FpsDebugChart fpsChart;
    private final TpsDebugChart tpsChart;
    private final PingDebugChart pingChart;
    private final BandwidthDebugChart bandwidthChart;
    private boolean renderFpsCharts;
    private boolean renderNetworkCharts;

    public DebugScreenOverlay(Minecraft minecraft) {
        this.minecraft = minecraft;
        fpsChart = new FpsDebugChart(minecraft.font, frameTimeLogger);
        tpsChart = new TpsDebugChart(minecraft.font, tickTimeLogger);
        pingChart = new PingDebugChart(minecraft.font, pingLogger);
        bandwidthChart = new BandwidthDebugChart(minecraft.font, bandwidthLogger);
    }

    public void extractRenderState(GuiGraphicsExtractor graphics) {
        if (!minecraft.debugEntries.isOverlayVisible()) {
            return;
        }
        graphics.nextStratum();
        // Only the position line is drawn. The game's debug screen shows many more lines.
        graphics.text(minecraft.font, String.format(Locale.ROOT, "XYZ: %.3f / %.5f / %.3f", minecraft.player.getX(),
                minecraft.player.getY(), minecraft.player.getZ()), 2, 2, 0xFFE0E0E0, false);
        int chartWidth = graphics.guiWidth() / 2;
        if (showFpsCharts()) {
            fpsChart.extractRenderState(graphics, 0, fpsChart.getWidth(chartWidth));
            if (tickTimeLogger.size() > 0) {
                tpsChart.extractRenderState(graphics, graphics.guiWidth() - tpsChart.getWidth(chartWidth), tpsChart.getWidth(chartWidth));
            }
        }
        if (showNetworkCharts()) {
            if (!minecraft.isLocalServer()) {
                bandwidthChart.extractRenderState(graphics, 0, bandwidthChart.getWidth(chartWidth));
            }
            pingChart.extractRenderState(graphics, graphics.guiWidth() - pingChart.getWidth(chartWidth), pingChart.getWidth(chartWidth));
        }
    }

    public boolean showFpsCharts() {
        return minecraft.debugEntries.isOverlayVisible() && renderFpsCharts;
    }

    public boolean showNetworkCharts() {
        return minecraft.debugEntries.isOverlayVisible() && renderNetworkCharts;
    }

    /** F3+2: the FPS charts on (showing the debug screen, and the network charts off) or off. */
    public void toggleFpsCharts() {
        renderFpsCharts = !minecraft.debugEntries.isOverlayVisible() || !renderFpsCharts;
        if (renderFpsCharts) {
            minecraft.debugEntries.setOverlayVisible(true);
            renderNetworkCharts = false;
        }
    }

    /** F3+3: the network charts on (showing the debug screen, and the FPS charts off) or off. */
    public void toggleNetworkCharts() {
        renderNetworkCharts = !minecraft.debugEntries.isOverlayVisible() || !renderNetworkCharts;
        if (renderNetworkCharts) {
            minecraft.debugEntries.setOverlayVisible(true);
            renderFpsCharts = false;
        }
    }

    public LocalSampleLogger getFrameTimeLogger() {
        return frameTimeLogger;
    }

    public LocalSampleLogger getTickTimeLogger() {
        return tickTimeLogger;
    }

    public LocalSampleLogger getPingLogger() {
        return pingLogger;
    }
}
