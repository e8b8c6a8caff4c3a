/*
 * Contract for reporting Resource.Error values and observing them as LiveData; ErrorReporter
 * implements it.
 */
package viewmodels;

import androidx.lifecycle.LiveData;

import resource.Resource;

public interface ErrorSource {
    void reportError(Resource.Error error);

    LiveData<Resource.Error> getErrors();

    /** The errors reported (same as getErrors()). */
    default LiveData<Resource.Error> errors() {
        return getErrors();
    }
}
