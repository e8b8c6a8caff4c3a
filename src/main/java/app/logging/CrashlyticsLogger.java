package app.logging;

import dk.g_2;
import dk.r_2;
import dk.s_2;
import dk.t_2;
import dk.y_2;

import java.util.Date;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import zj.f_2;

public final class CrashlyticsLogger implements Logger {

    /**
     * Resolved on first use, so constructing the logger does not look up the Crashlytics
     * component.
     */
    public final Lazy crashlyticsLazy = LazyKt.lazy(CrashlyticsProvider.INSTANCE);

    @Override
    public void log(String message, boolean addToReport) {
        Intrinsics.checkNotNullParameter(message, "message");
        y_2 core = ((f_2) crashlyticsLazy.getValue()).a;
        Objects.requireNonNull(core);
        // Elapsed milliseconds since core.c; for example, now 10,500 with c 10,000 gives 500.
        long msSinceLaunch = System.currentTimeMillis() - core.c;
        r_2 reportManager = core.f;
        // The entry is queued on reportManager.d, not written inline.
        reportManager.d.b(new s_2(reportManager, msSinceLaunch, message));
        if (addToReport) {
            // Only flagged messages are also passed to timber.log.Timber.e.
            timber.log.Timber.e(message);
        }
    }

    @Override
    public void logException(Exception e) {
        f_2 firebaseCrashlyticsInstance = (f_2) crashlyticsLazy.getValue();
        Objects.requireNonNull(firebaseCrashlyticsInstance);
        r_2 reportManager = firebaseCrashlyticsInstance.a.f;
        Thread t = Thread.currentThread();
        Objects.requireNonNull(reportManager);
        Date now = new Date();
        dk.f_2 taskQueue = reportManager.d;
        // Time and thread are captured on the calling thread before the event is queued.
        t_2 exceptionEvent = new t_2(reportManager, now, e, t);
        taskQueue.b(new g_2(taskQueue, exceptionEvent));
        timber.log.Timber.h(e, e.getLocalizedMessage());
    }

    public CrashlyticsLogger() {
        timber.log.Timber.d("%s, Initialising", Reflection.getOrCreateKotlinClass(CrashlyticsLogger.class).getSimpleName());
    }

    @Override
    public Exception recordAndRethrow(Exception e, String message) throws Exception {
        Intrinsics.checkNotNullParameter(message, "message");
        log(message, true);
        timber.log.Timber.d(e, e.getLocalizedMessage());
        // Always throws, so no value is ever returned.
        throw e;
    }
}
