package adinit;

/** Whether the ad SDK finished initialising; ads are requested only after it did. */
public interface AdInitializerState {

    boolean isInitialized();
}
