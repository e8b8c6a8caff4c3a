/*
 * Tests two parts of the sensor graph under Robolectric. SensorRecords.saveRecords writes CSV
 * lines to a file, and TimeAxisFormatter labels the graph's millisecond axis in seconds.
 */
package sensorgraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Application;

/** The sensor graph's export and time axis: what the debug screen records and how it labels time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SensorRecordsTest {

    @Test
    public void savedRecordsHoldTheLinesInOrder() throws Exception {
        // Each string already ends in a newline; the file must be their plain concatenation,
        // header first, with "null" kept as text.
        File file = SensorRecords.saveRecords(Arrays.asList("azimuth,timestamp,linearX\n", "0.5,100,null\n", "0.7,200,0.1\n"));

        assertNotNull(file);
        // Only the name's prefix and the .csv suffix are checked; the part between them may vary.
        assertTrue(file.getName().startsWith("sensor_records_") && file.getName().endsWith(".csv"));
        assertEquals("azimuth,timestamp,linearX\n0.5,100,null\n0.7,200,0.1\n",
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void timeAxisShowsMillisecondsAsSeconds() {
        TimeAxisFormatter formatter = new TimeAxisFormatter();

        assertEquals("0.0s", formatter.getFormattedValue(0f));
        // 2500 ms divided by 1000 is shown with one decimal place and an s suffix.
        assertEquals("2.5s", formatter.getFormattedValue(2500f));
        // The visible window of the graph is 5 000 ms wide.
        assertEquals("5.0s", formatter.getAxisLabel(5000f, null));
    }
}
