package app.cutout;

import androidx.lifecycle.LiveData;

public interface CutoutSource {
    /**
     * The value may be null. CutoutTracker starts with null.
     */
    LiveData<DisplayCutouts> getCutouts();
}
