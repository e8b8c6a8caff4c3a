/*
 * Shared SimpleDateFormat patterns fixed to the US locale, so month and weekday names and the
 * AM/PM marker stay in English whatever the device settings. They are built once when the class
 * loads and read through static fields.
 */
package time;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormats {
    public static final DateFormats INSTANCE = null;
    public static final SimpleDateFormat dateTimeFormat;
    public static final SimpleDateFormat dateFormat;
    public static final SimpleDateFormat hourMinuteFormat24;
    public static final SimpleDateFormat hourMinuteFormat12;

    static {
        Locale locale = Locale.US;
        new SimpleDateFormat("HH:mm:ss", locale);
        new SimpleDateFormat("HH:mm:ss:SSS", locale);
        dateTimeFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", locale);
        dateFormat = new SimpleDateFormat("EEE, MMM d", locale);
        new SimpleDateFormat("d MMM", locale);
        new SimpleDateFormat("yyy-MM-dd", locale);
        new SimpleDateFormat("yyy-MM-dd-HH:mm:ss", locale);
        // H:mm has no leading zero on the hour: 9:05 in the morning, 21:05 in the evening; h:mma
        // gives 9:05PM with no space.
        hourMinuteFormat24 = new SimpleDateFormat("H:mm", locale);
        hourMinuteFormat12 = new SimpleDateFormat("h:mma", locale);
        new SimpleDateFormat("dd-MMM", locale);
        new SimpleDateFormat("dd MMM, h:mm a", locale);
        new java.util.Date(0L); // epoch-millis factory of an unresolved time library; result unused
    }
}
