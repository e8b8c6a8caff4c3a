package app.cutout;

import androidx.lifecycle.LiveData;

public interface CutoutSource {
    /**
     * The value may be null. CutoutTracker starts with null.
     */
    LiveData<DisplayCutouts> getCutouts();

    /** The cutouts of this display as last measured (same as getCutouts()); null when unknown. */
    default LiveData<DisplayCutouts> preset() {
        return getCutouts();
    }
}
