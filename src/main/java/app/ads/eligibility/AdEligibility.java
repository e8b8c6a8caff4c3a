package app.ads.eligibility;

import androidx.lifecycle.LiveData;

/**
 * Whether ads may be shown to the current user.
 */
public interface AdEligibility {

    boolean isEnabled();

    /**
     * Observable form of the enabled flag, for callers that react to changes.
     */
    LiveData<Boolean> observeEnabled();

    boolean isReady();
}
