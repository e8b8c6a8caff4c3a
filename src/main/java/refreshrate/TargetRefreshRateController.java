package refreshrate;

/**
 * The frame rate the renderer aims at. Animations call start while they run to raise it to the
 * display's full rate and restore when they end; the reason strings only label the calls.
 */
public class TargetRefreshRateController {
    public final float defaultRate;
    public final float raisedRate;
    public volatile float refreshRate;

    public TargetRefreshRateController(float defaultRate, float raisedRate) {
        this.defaultRate = defaultRate;
        this.raisedRate = raisedRate;
        this.refreshRate = defaultRate;
    }

    public void start(String reason) {
        refreshRate = raisedRate;
    }

    public void restore(String reason) {
        refreshRate = defaultRate;
    }

    /** The current target rate in frames per second. */
    public float refreshRate() {
        return refreshRate;
    }

    /** Seconds until the next frame at the current target rate (1 / rate; 0 for a rate of 0). */
    public double nextDelay() {
        float rate = refreshRate;
        return rate > 0f ? 1.0 / rate : 0.0;
    }
}
