package filter;

/**
 * Average of the last {@code size} values added.
 */
public class MovingAverageFilter {
    private final float[] values;
    private int count;
    private int next;

    public MovingAverageFilter(int size) {
        if (size <= 0) throw new IllegalArgumentException("size must be > 0");
        this.values = new float[size];
    }

    public void add(float value) {
        values[next] = value;
        next = (next + 1) % values.length;
        if (count < values.length) count++;
    }

    public int size() {
        return count;
    }

    /**
     * The average of the values held; 0 when empty. With onlyFilled false the empty slots count as
     * zeros (the average over the whole window).
     */
    public float average(boolean onlyFilled) {
        if (count == 0) return 0f;
        float sum = 0f;
        for (int i = 0; i < count; i++) sum += values[i];
        return sum / (onlyFilled ? count : values.length);
    }

    public void reset() {
        count = 0;
        next = 0;
    }
}
