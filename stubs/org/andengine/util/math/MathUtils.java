/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.util.math;

import java.util.Random;

public final class MathUtils {
    private static final Random RANDOM = new Random();

    private MathUtils() {
    }

    /** Uniform in [pMin, pMax). */
    public static float random(float pMin, float pMax) {
        return pMin + RANDOM.nextFloat() * (pMax - pMin);
    }
}
