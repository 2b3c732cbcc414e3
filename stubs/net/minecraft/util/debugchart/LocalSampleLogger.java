// Stand-in for Minecraft, written from this mod's calls: the last 240 samples of a timing (nanoseconds, or a count).
package net.minecraft.util.debugchart;

public class LocalSampleLogger {
    private final long[] samples = new long[240];
    private int start;
    private int size;

    public void logSample(long sample) {
        samples[(start + size) % samples.length] = sample;
        if (size < samples.length) {
            size++;
        } else {
            start = (start + 1) % samples.length;
        }
    }

    public int capacity() {
        return samples.length;
    }

    public int size() {
        return size;
    }

    public long get(int index) {
        return samples[(start + index) % samples.length];
    }
}
