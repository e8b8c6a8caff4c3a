/*
 * Collects reported Resource.Error values into a LiveEvent that observers read through
 * getErrors(). Each report is logged with the exception's localized message before it is posted.
 */
package viewmodels;

import androidx.lifecycle.LiveData;

import events.LiveEvent;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import resource.Resource;

public final class ErrorReporter implements ErrorSource {
    public final LiveEvent<Resource.Error> errors;

    public ErrorReporter() {
        this.errors = new LiveEvent<>();
    }

    @Override
    public void reportError(Resource.Error error) {
        // A null error is rejected with an exception before anything is logged.
        Intrinsics.checkNotNullParameter(error, "error");
        Logger.logFormat("reporting error = %s",
                error.exception.getLocalizedMessage());
        this.errors.postValue(error);
    }

    @Override
    public LiveData<Resource.Error> getErrors() {
        return errors;
    }
}
