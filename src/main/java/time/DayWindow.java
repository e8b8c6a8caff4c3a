/*
 * Describes the calendar day containing one instant, either the given override or the current
 * time. The start of that day is computed eagerly in the default time zone, while the next
 * midnight, the calendar and the weekday are computed lazily on first use. Equality and hash use
 * only the override, so two windows built without one are equal whatever moment each captured.
 */
package time;

import java.util.Calendar;
import java.util.Date;

public final class DayWindow {
    public final kotlin.Lazy calendar$delegate;

    public final kotlin.Lazy dayEndMillis;
    public final long dayStartMillis;

    public final kotlin.Lazy dayOfWeek;
    public final Long overrideMillis;
    public final kotlin.Lazy startMillis$delegate;

    public DayWindow() {
        this(null);
    }

    public String toString() {
        return DateFormats.dateFormat.format(new Date(getStart()));
    }

    public DayWindow(Long overrideMillis) {
        this.overrideMillis = overrideMillis;
        this.startMillis$delegate = kotlin.LazyKt.lazy(() -> {
            Long override = this.overrideMillis;
            // An override of 0 or less throws IllegalArgumentException, and since the constructor
            // reads getStart this happens at construction.
            if (override != null && override.longValue() <= 0L) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
            return override != null ? override.longValue() : System.currentTimeMillis();
        });
        this.calendar$delegate = kotlin.LazyKt.lazy(() -> {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(getStart());
            return calendar;
        });
        // Reading the start forces the lazy value now, so a window without an override pins the
        // moment it was built.
        long start = getStart();
        // Midnight of the start day
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(start);
        // 14:30:15.250 becomes 00:00:00.000 of the same day in the default time zone.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Date time = cal.getTime();
        this.dayStartMillis = time.getTime();
        this.dayEndMillis = kotlin.LazyKt.lazy(() -> {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(this.dayStartMillis);
            // Adding one calendar day keeps local midnight, so across a daylight-saving change the
            // window can span 23 or 25 hours rather than exactly 24.
            calendar.add(Calendar.DATE, 1);
            return calendar.getTimeInMillis();
        });
        // The day of the week runs from SUNDAY=1 to SATURDAY=7.
        this.dayOfWeek = kotlin.LazyKt.lazy(() -> ((Calendar) this.calendar$delegate.getValue()).get(Calendar.DAY_OF_WEEK));
    }

    public final long getStart() {
        return ((Number) this.startMillis$delegate.getValue()).longValue();
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DayWindow) {
                DayWindow dayWindow = (DayWindow) obj;
                return kotlin.jvm.internal.Intrinsics.areEqual(this.overrideMillis, dayWindow.overrideMillis);
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        Long override = this.overrideMillis;
        if (override != null) {
            return override.hashCode();
        }
        return 0;
    }
}
