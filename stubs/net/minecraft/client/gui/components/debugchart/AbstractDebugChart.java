// Stand-in for Minecraft's client, written from this mod's calls: a chart of the latest samples that fit its width; it
// draws their minimum, average and maximum, and its guide labels (its bars are plain fills, not recorded).
package net.minecraft.client.gui.components.debugchart;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.util.debugchart.LocalSampleLogger;

public abstract class AbstractDebugChart {
    protected final Font font;
    protected final LocalSampleLogger sampleStorage;

    protected AbstractDebugChart(Font font, LocalSampleLogger sampleStorage) {
        this.font = font;
        this.sampleStorage = sampleStorage;
    }

    public int getWidth(int maxWidth) {
        return Math.min(sampleStorage.capacity() + 2, maxWidth);
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int x, int width) {
        int count = Math.min(sampleStorage.size(), width - 2);
        if (count > 0) {
            long min = Long.MAX_VALUE;
            long max = Long.MIN_VALUE;
            long total = 0;
            for (int i = sampleStorage.size() - count; i < sampleStorage.size(); i++) {
                long sample = sampleStorage.get(i);
                min = Math.min(min, sample);
                max = Math.max(max, sample);
                total += sample;
            }
            graphics.text(font, toDisplayString(min) + " min", x + 2, 0, 0xFFE0E0E0, true);
            graphics.text(font, toDisplayString((double) total / count) + " avg", x + width / 2, 0, 0xFFE0E0E0, true);
            graphics.text(font, toDisplayString(max) + " max", x + width - 2, 0, 0xFFE0E0E0, true);
        }
        extractLabels(graphics, x, width);
    }

    protected void extractLabels(GuiGraphicsExtractor graphics, int x, int width) {
    }

    protected abstract String toDisplayString(double value);

    protected static String milliseconds(double nanoseconds) {
        return Math.round(nanoseconds / 1_000_000.0) + " ms";
    }
}
