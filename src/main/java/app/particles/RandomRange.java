/*
 * Mutable alpha and scale ranges, each maximum optional as null, kept with a Random source.
 */
package app.particles;

import java.util.Random;

public final class RandomRange {
    public float minAlpha;
    public Float maxAlpha;

    public float minScale;
    public Float maxScale;

    public final Random random;

    public RandomRange(Random random) {
        this.random = random;
    }
}
