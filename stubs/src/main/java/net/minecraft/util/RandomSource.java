// Stand-in for Minecraft's RandomSource, seeded.
package net.minecraft.util;

import java.util.Random;

/**
 * A class here, whereas Minecraft's RandomSource is an interface obtained through its static
 * factories.
 */
public final class RandomSource {
    private final Random random;

    public RandomSource(long seed) { random = new Random(seed); }

    public float m_188501_() { return random.nextFloat(); }
}
