package analytics;

/** Source of the daily ping's payload; null when there is nothing to send. */
public interface ProviderBase {

    DailyAnalyticsEvents getCurrent();
}
