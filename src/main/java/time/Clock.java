package time;

import javax.inject.Inject;

/** Wall-clock time in milliseconds; injected so code that stamps times can be tested. */
public class Clock {

    @Inject
    public Clock() {
    }

    public long now() {
        return System.currentTimeMillis();
    }
}
