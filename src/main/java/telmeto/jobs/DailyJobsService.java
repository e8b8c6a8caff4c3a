package telmeto.jobs;

import android.app.job.JobParameters;
import android.app.job.JobService;

import analytics.DailyPingListener;

import callback.ResultCallback;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

/**
 * Daily job: sends the daily analytics ping through the injected DailyPingListener and finishes
 * the job when the listener reports back (rescheduled by the system when it failed).
 */
public final class DailyJobsService extends JobService {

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
