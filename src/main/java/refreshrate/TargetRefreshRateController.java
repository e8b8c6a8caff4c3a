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
}
