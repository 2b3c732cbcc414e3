// Stand-in for Minecraft, written from this mod's calls: a source of random numbers.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /**
     * This wraps java.util.Random, whereas Minecraft's create returns its LegacyRandomSource with
     * a generated seed.
     */
    static RandomSource create() {
        Random random = new Random();
        return new RandomSource() {
            @Override
            public int nextInt(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public float nextFloat() {
                return random.nextFloat();
            }

            @Override
            public double nextDouble() {
                return random.nextDouble();
            }

            @Override
            public boolean nextBoolean() {
                return random.nextBoolean();
            }
        };
    }

    int nextInt(int bound);

    float nextFloat();

    double nextDouble();

    boolean nextBoolean();
}
