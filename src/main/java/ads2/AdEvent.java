/*
 * Immutable value pairing a timestamp in milliseconds with a level increase. Equality and hashing
 * cover both fields, so events can be compared or used as map keys.
 */
package ads2;

import app.factory.StringBuilders;

public final class AdEvent {
    public final long timeMillis;
    public final double levelIncrease;

    public AdEvent(long timeMillis, double levelIncrease) {
        this.timeMillis = timeMillis;
        this.levelIncrease = levelIncrease;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AdEvent) {
                AdEvent other = (AdEvent)o;
                // Double.compare makes two NaN increases equal and keeps 0.0 apart from -0.0,
                // which matches the bit-based hash below.
                if (this.timeMillis == other.timeMillis && Double.compare(this.levelIncrease, other.levelIncrease) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        long bits = this.timeMillis;
        // Folds the 64-bit time into 32 bits. For time 1 and increase 0.0 the result is 1 * 31 + 0
        // = 31.
        int result = (int)(bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.levelIncrease);
        return result * 31 + (int)(bits ^ bits >>> 32);
    }

    @Override
    public String toString() {
        return StringBuilders.newBuilder("AdEvent(time=").append(this.timeMillis).append(", levelIncrease=").append(this.levelIncrease).append(")").toString();
    }
}
