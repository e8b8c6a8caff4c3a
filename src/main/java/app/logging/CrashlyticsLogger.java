/*
 * Sends Logger calls to Firebase Crashlytics as well as Timber. The Crashlytics instance is
 * fetched through CrashlyticsProvider on first use and reused after that. recordAndRethrow logs
 * the message with addToReport set and then throws the given exception, so it never returns
 * normally.
 */
package app.logging;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class CrashlyticsLogger implements logging.Logger {

    /**
     * Deferred so that constructing the logger does not fetch FirebaseCrashlytics; the first log
     * or logException call triggers it.
     */
    public final Lazy crashlyticsLazy = LazyKt.lazy(CrashlyticsProvider.INSTANCE);

    @Override
    public void log(String message, boolean addToReport) {
        Intrinsics.checkNotNullParameter(message, "message");
        FirebaseCrashlytics crashlytics = (FirebaseCrashlytics) crashlyticsLazy.getValue();
        Objects.requireNonNull(crashlytics);
        // Crashlytics stamps the entry with the milliseconds since launch and queues it.
        crashlytics.log(message);
        if (addToReport) {
            // Only flagged messages are also passed to timber.log.Timber.e.
            timber.log.Timber.e(message);
        }
    }

    @Override
    public void logException(Exception e) {
        FirebaseCrashlytics firebaseCrashlyticsInstance = (FirebaseCrashlytics) crashlyticsLazy.getValue();
        Objects.requireNonNull(firebaseCrashlyticsInstance);
        // Crashlytics records this as a non-fatal exception attached to the next report.
        firebaseCrashlyticsInstance.recordException(e);
        timber.log.Timber.w(e, e.getLocalizedMessage());
    }

    public CrashlyticsLogger() {
        timber.log.Timber.d("%s, Initialising", Reflection.getOrCreateKotlinClass(CrashlyticsLogger.class).getSimpleName());
    }

    @Override
    public Exception recordAndRethrow(Exception e, String message) throws Exception {
        Intrinsics.checkNotNullParameter(message, "message");
        // Routing through log with true means the message reaches both Crashlytics and Timber at
        // error level.
        log(message, true);
        timber.log.Timber.d(e, e.getLocalizedMessage());
        // The Exception return type only satisfies the interface; this method always throws
        // instead of returning.
        throw e;
    }
}
