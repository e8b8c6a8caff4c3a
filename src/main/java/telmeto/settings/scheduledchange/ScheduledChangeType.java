package telmeto.settings.scheduledchange;

import java.util.concurrent.TimeUnit;

/**
 * The steps of the scheduled wallpaper change slider, in slider order: never, then from every
 * quarter hour to every week. millis (also value) is what pref_scheduled_change_time_gap stores.
 */
public enum ScheduledChangeType {
    NEVER(0L),
    EVERY_15_MINUTES(TimeUnit.MINUTES.toMillis(15)),
    EVERY_30_MINUTES(TimeUnit.MINUTES.toMillis(30)),
    EVERY_HOUR(TimeUnit.HOURS.toMillis(1)),
    EVERY_2_HOURS(TimeUnit.HOURS.toMillis(2)),
    EVERY_4_HOURS(TimeUnit.HOURS.toMillis(4)),
    EVERY_8_HOURS(TimeUnit.HOURS.toMillis(8)),
    EVERY_12_HOURS(TimeUnit.HOURS.toMillis(12)),
    EVERY_DAY(TimeUnit.DAYS.toMillis(1)),
    EVERY_WEEK(TimeUnit.DAYS.toMillis(7));

    public final long millis;
    public final long value;

    ScheduledChangeType(long millis) {
        this.millis = millis;
        this.value = millis;
    }
}
