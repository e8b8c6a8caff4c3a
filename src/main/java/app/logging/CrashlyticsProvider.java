package app.logging;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.services.errors.d_2;

import zj.f_2;

/**
 * Factory for CrashlyticsLogger's lazy; throws NullPointerException when d_2 supplies no f_2
 * component.
 */
public final class CrashlyticsProvider extends Lambda implements Function0 {
    public static final CrashlyticsProvider INSTANCE = new CrashlyticsProvider();

    @Override
    public Object invoke() {
        d_2 instance = d_2.c();
        instance.a();
        f_2 crashlytics = instance.d.a(f_2.class);
        Objects.requireNonNull(crashlytics, "FirebaseCrashlytics component is not present.");
        return crashlytics;
    }

    public CrashlyticsProvider() {
        super(0);
    }
}
