package tracking;

import android.content.Context;
import android.os.Bundle;

import analytics.AnalyticsEventArgument;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/** AnalyticsService over Firebase Analytics: each argument becomes a string event parameter. */
public final class FirebaseService implements AnalyticsService {

    public final FirebaseAnalytics firebaseAnalytics;

    public FirebaseService(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void log(String name, List<AnalyticsEventArgument> arguments) {
        Intrinsics.checkNotNullParameter(name, "name");
        Bundle params = new Bundle();
        if (arguments != null) {
            for (AnalyticsEventArgument argument : arguments) {
                if (argument.key != null) {
                    params.putString(argument.key, argument.value);
                }
            }
        }
        firebaseAnalytics.logEvent(name, params);
    }
}
