/*
 * Helpers that turn millisecond values into short English text, a fixed date-time format and a
 * coarse duration phrase, plus a reader for a container item's size.
 */
package time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import model.Container;
import model.Item;

public final class TimeFormatKt {
    public static final int defaultValue;

    public static final String formatDateTime(long millis) {
        return DateFormats.dateTimeFormat.format(new Date(millis));
    }

    public static final long sizeOf(Container<? extends Item> container) {
        return container.getItem().size;
    }

    public static final String formatDuration(long durationMillis) {
        StringBuilder sb;
        // Sub-second remainders are truncated, so 999 ms reads "0 seconds"; a negative duration
        // gives zero or negative parts and also ends in "0 seconds".
        long totalSeconds = durationMillis / 1000;
        long days = totalSeconds / 86400;
        // Hours and minutes are remainders within the day and hour: 90061000 ms is 90061 s, that
        // is 1 day, 1 hour, 1 minute, 1 second, printed "1 day, 1 hrs".
        long hours = (totalSeconds / 3600) % 24;
        long minutes = (totalSeconds / 60) % 60;
        long seconds = totalSeconds % 60;
        // Days pair with hours and hours with minutes, the smaller unit omitted when zero; minutes
        // stand alone and seconds show only below a minute. For example 172800000 ms prints "2
        // days".
        if (days == 1 && hours == 0) {
            sb = new StringBuilder();
            sb.append(days);
            sb.append(" day");
        } else if (days > 0 && hours == 0) {
            sb = new StringBuilder();
            sb.append(days);
            sb.append(" days");
        } else if (days == 1) {
            sb = new StringBuilder();
            sb.append(days);
            sb.append(" day, ");
            sb.append(hours);
            sb.append(" hrs");
        } else if (days > 0) {
            sb = new StringBuilder();
            sb.append(days);
            sb.append(" days, ");
            sb.append(hours);
            sb.append(" hrs");
        } else if (hours == 1 && minutes == 0) {
            sb = new StringBuilder();
            sb.append(hours);
            sb.append(" hour");
        } else if (hours == 1 && minutes == 1) {
            sb = new StringBuilder();
            sb.append(hours);
            sb.append(" hour, 1 min");
        } else if (hours == 1) {
            sb = new StringBuilder();
            sb.append(hours);
            sb.append(" hour, ");
            sb.append(minutes);
            sb.append(" mins");
        } else if (hours > 0 && minutes == 0) {
            sb = new StringBuilder();
            sb.append(hours);
            sb.append(" hours");
        } else if (hours > 0) {
            sb = new StringBuilder();
            sb.append(hours);
            sb.append(" hrs, ");
            sb.append(minutes);
            sb.append(" mins");
        } else {
            if (minutes <= 0) {
                // Below one minute: 45000 ms prints "45 seconds".
                return seconds > 0 ? seconds + " seconds" : "0 seconds";
            }
            sb = new StringBuilder();
            sb.append(minutes);
            sb.append(" minutes");
        }
        return sb.toString();
    }

    static {
        defaultValue = 0;
        Locale locale = Locale.ENGLISH;
        new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", locale);
    }
}
