package clock;

/** Source of the current time in epoch milliseconds. */
public interface TimeSource {

    long getTime();
}
