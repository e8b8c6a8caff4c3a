package app.factory;

// ===== app/factory/AdListener.java =====
/**
 * Base class for simple callbacks.
 * Listen for specific events by overriding each callback.
 */
public abstract class AdListener {

    /**
     * The empty defaults let subclasses override only the events they need.
     */
    public void onAdShown(AdFormat format) {
        // no-op
    }

    public void onAdDismissed(AdFormat format) {
        // no-op
    }
}
