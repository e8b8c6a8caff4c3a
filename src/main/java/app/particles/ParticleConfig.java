/*
 * Mutable particle settings: a Random source, a size and a seed, each with an optional upper
 * bound, and a range from -1 to 1 with a 0.2 step set by default.
 */
package app.particles;

import java.util.Random;

public final class ParticleConfig {
    public final Random random;

    public ParticleConfig(Random random) {
        this.random = random;
        this.lowerBound = -1f;
        this.upperBound = 1f;
        this.step = 0.2f;
    }

    public float minSize;
    public Float maxSize;

    public double seed;
    public Double maxSeed;

    public float lowerBound;
    public float upperBound;
    public float step;
}
