/*
 * Checks that starting the app leaves exactly one pending job, for DailyJobsService with a daily
 * interval, and then runs that job by hand. A current wallpaper is set first so the ping has one
 * to report. The service is created outside the scheduler and its job is started. The test waits
 * for the job to report finished without a reschedule, then looks for the analytics event among
 * the logs.
 */
package telmeto.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import app.di.AppObjects;
import java.util.List;
import java.util.concurrent.TimeUnit;
import model.CreditsModel.CreditId;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The start schedules the daily job; the system runs it: the ping logs daily_ping and the job finishes. */
@RunWith(RobolectricTestRunner.class)
public class DailyJobsServiceTest {

    @Test
    public void theStartSchedulesTheDailyPingWhichLogsTheCurrentWallpaper() {
        List<JobInfo> jobs = ((JobScheduler) RuntimeEnvironment.getApplication()
                .getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(DailyJobsService.class.getName(), jobs.get(0).getService().getClassName());
        // A one-day interval is 86,400,000 ms.
        assertEquals(TimeUnit.DAYS.toMillis(1), jobs.get(0).getIntervalMillis());

        // Setting this wallpaper before the job runs is what lets the logged event contain
        // "waves_1".
        AppObjects.currentWallpaperManager().update(new CreditId("waves_1_color_1"), null, "test");
        DailyJobsService service = Robolectric.buildService(DailyJobsService.class).create().get();
        // the system's JobParameters cannot be built here; the service only hands them back
        assertTrue(service.onStartJob(null));

        // onStartJob returned true, so the job is not done when it returns; completion is awaited
        // through the shadow's finished flag.
        assertTrue(AppObjects.idleUntil(() -> shadowOf(service).getIsJobFinished()));
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.startsWith("logEvent daily_ping") && log.msg.contains("waves_1")));
    }
}
