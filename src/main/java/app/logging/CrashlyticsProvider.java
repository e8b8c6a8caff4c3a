/*
 * Supplies the FirebaseCrashlytics instance for CrashlyticsLogger's lazy field as a zero-argument
 * Kotlin function.
 */
package app.logging;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Factory for CrashlyticsLogger's lazy; throws NullPointerException when no FirebaseCrashlytics
 * component is present.
 */
public final class CrashlyticsProvider extends Lambda implements Function0 {
    /**
     * Holds no state, so every lazy can share one instance.
     */
    public static final CrashlyticsProvider INSTANCE = new CrashlyticsProvider();

    @Override
    public Object invoke() {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // Fails early with a specific message instead of a bare NullPointerException later in the
        // logger.
        Objects.requireNonNull(crashlytics, "FirebaseCrashlytics component is not present.");
        return crashlytics;
    }

    public CrashlyticsProvider() {
        super(0);
    }
}
