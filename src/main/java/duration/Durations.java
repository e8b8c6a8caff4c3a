package duration;

import java.util.concurrent.TimeUnit;

/** Durations in milliseconds, for cooldowns given in minutes. */
public final class Durations {
    private Durations() {
    }

    /** That many minutes, in milliseconds. */
    public static long of(long minutes) {
        return TimeUnit.MINUTES.toMillis(minutes);
    }
}
