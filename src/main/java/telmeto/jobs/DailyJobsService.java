package telmeto.jobs;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import analytics.DailyPingListener;

import callback.ResultCallback;

import dagger.android.AndroidInjection;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Daily job: sends the daily analytics ping through the injected DailyPingListener and finishes
 * the job when the listener reports back (rescheduled by the system when it failed).
 */
public final class DailyJobsService extends JobService {

    /** The job's id with the system's JobScheduler. */
    public static final int JOB_ID = 1;

    @Inject
    public DailyPingListener dailyPingListener;

    @Override
    public void onCreate() {
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        dailyPingListener.onResult(new DailyJobsServiceCallback(this, params));
        // The listener reports asynchronously.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }

    /** Has the system run the job once a day, unless it already holds it. */
    public static void schedule(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        for (JobInfo pending : scheduler.getAllPendingJobs()) {
            if (pending.getId() == JOB_ID) {
                return;
            }
        }
        scheduler.schedule(new JobInfo.Builder(JOB_ID, new ComponentName(context, DailyJobsService.class))
                .setPeriodic(TimeUnit.DAYS.toMillis(1))
                .build());
    }

    /** Finishes the job with the listener's result. */
    public static final class DailyJobsServiceCallback implements ResultCallback {

        public final JobService service;

        public final JobParameters params;

        public DailyJobsServiceCallback(JobService service, JobParameters params) {
            this.service = service;
            this.params = params;
        }

        @Override
        public void reportResult(boolean success) {
            service.jobFinished(params, !success);
        }
    }
}
