// Stand-in for Minecraft 1.21.1, not the real one: every draw goes through nextInt.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {

    /** From 0 up to, not including, {@code bound}. */
    int nextInt(int bound);

    default boolean nextBoolean() { return nextInt(2) == 1; }
    default double nextDouble()   { return nextInt(1 << 24) / (double) (1 << 24); }

    static RandomSource create(long seed) {
        return new Random(seed)::nextInt;
    }
}
