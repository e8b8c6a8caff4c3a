package tracking;

import analytics.AnalyticsEventArgument;

import java.util.List;

/** Sends an analytics event with its arguments. */
public interface AnalyticsService {

    void log(String name, List<AnalyticsEventArgument> arguments);
}
