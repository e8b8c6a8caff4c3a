package telmeto.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The daily job as the system starts it: the injected ping runs and the job finishes, not rescheduled. */
@RunWith(RobolectricTestRunner.class)
public class DailyJobsServiceTest {

    @Test
    public void theDailyPingFinishesTheJob() {
        DailyJobsService service = Robolectric.buildService(DailyJobsService.class).create().get();

        // the system's JobParameters cannot be built here; the service only hands them back
        assertTrue(service.onStartJob(null));
        assertTrue(shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }
}
