/*
 * Analytics logger that sends each event through the Firebase service by wrapping it in a one-off
 * LogAnalyticsEventUseCase.
 */
package analytics;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import tracking.FirebaseService;

public final class FirebaseAnalyticsLogger extends BaseAnalyticsLogger {
    public final FirebaseService firebase;
    
    public FirebaseAnalyticsLogger(
        FirebaseService firebase,
        EventLogTracker logTracker
    ) {
        super(logTracker);
        Intrinsics.checkNotNullParameter(firebase, "firebase");
        Intrinsics.checkNotNullParameter(logTracker, "logTracker");
        this.firebase = firebase;
    }
    
    @Override
    public void logEvent(
        String name,
        List<AnalyticsEventArgument> arguments
    ) {
        Intrinsics.checkNotNullParameter(name, "name");
        // Each call creates a new use case and a new MutableLiveData that nothing else holds, so
        // this method never reads the launch's result. The arguments may be null, as in the call
        // from logOnceEvent.
        new LogAnalyticsEventUseCase(firebase).launch(
            new AnalyticsLogEventUseCaseParams(name, arguments),
            new MutableLiveData()
        );
    }
}
