/*
 * Base class for loggers that send named events and use an EventLogTracker to remember which names
 * were already sent, which enables once-only logging.
 */
package analytics;

import java.util.List;

public abstract class BaseAnalyticsLogger {
    public final EventLogTracker logTracker;
    public abstract void logEvent(String name, List<AnalyticsEventArgument> arguments);
    // Default-argument entry: logs the event once, always without arguments
    public static void logOnceEvent(
        BaseAnalyticsLogger logger,
        String name,
        List arguments,
        int mask,
        Object marker
    ) {
        // The steps run as check, log, then mark. The tracker is updated only after logEvent
        // returns, so a logEvent that throws leaves the name unmarked; the arguments, mask and
        // marker parameters are not read.
        if (!logger.logTracker.isLogged(name)) {
            logger.logEvent(name, null);
            logger.logTracker.markLogged(name);
        }
    }
    
    public BaseAnalyticsLogger(EventLogTracker logTracker) {
        this.logTracker = logTracker;
    }
}
