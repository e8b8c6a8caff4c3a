/*
 * Unit tests for formatDuration, which turns milliseconds into text with at most the two largest
 * units, and for DayWindow, which spans the local calendar day that contains a given time.
 */
package time;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeFormatTest {
    private static final long SECOND = 1000L, MINUTE = 60 * SECOND, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    @Test
    public void durationShowsTheTwoLargestUnits() {
        assertEquals("1 day", TimeFormatKt.formatDuration(DAY));
        // Only the unit just below days is considered, so the 59 minutes are dropped, and zero
        // hours leaves the days alone.
        assertEquals("2 days", TimeFormatKt.formatDuration(2 * DAY + 59 * MINUTE));
        assertEquals("1 day, 5 hrs", TimeFormatKt.formatDuration(DAY + 5 * HOUR + 7 * MINUTE));
        assertEquals("3 days, 1 hrs", TimeFormatKt.formatDuration(3 * DAY + HOUR));
        assertEquals("1 hour", TimeFormatKt.formatDuration(HOUR + 30 * SECOND));
        assertEquals("1 hour, 1 min", TimeFormatKt.formatDuration(HOUR + MINUTE));
        assertEquals("1 hour, 20 mins", TimeFormatKt.formatDuration(HOUR + 20 * MINUTE));
        assertEquals("4 hours", TimeFormatKt.formatDuration(4 * HOUR));
        assertEquals("4 hrs, 2 mins", TimeFormatKt.formatDuration(4 * HOUR + 2 * MINUTE));
        assertEquals("12 minutes", TimeFormatKt.formatDuration(12 * MINUTE + 40 * SECOND));
        // Leftover milliseconds are cut off, not rounded: 45.999 s gives 45 seconds, and 999 ms
        // gives 0 seconds.
        assertEquals("45 seconds", TimeFormatKt.formatDuration(45 * SECOND + 999));
        assertEquals("0 seconds", TimeFormatKt.formatDuration(999));
    }

    @Test
    public void dayWindowRunsFromLocalMidnightToTheNext() {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.set(2024, java.util.Calendar.MARCH, 14, 14, 30, 15);
        DayWindow window = new DayWindow(cal.getTimeInMillis());
        cal.set(2024, java.util.Calendar.MARCH, 14, 0, 0, 0);
        // cal.set keeps the milliseconds of the current time, so they are cleared to land exactly
        // on midnight.
        cal.set(java.util.Calendar.MILLISECOND, 0);
        assertEquals(cal.getTimeInMillis(), window.dayStartMillis);
        // Adding a calendar day, rather than 24 hours, gives the next local midnight.
        cal.add(java.util.Calendar.DATE, 1);
        assertEquals(cal.getTimeInMillis(), ((Long) window.dayEndMillis.getValue()).longValue());
        assertEquals(java.util.Calendar.THURSDAY, ((Integer) window.dayOfWeek.getValue()).intValue());
    }

    @Test(expected = IllegalArgumentException.class)
    public void dayWindowRefusesANonPositiveTime() {
        new DayWindow(0L);
    }
}
