/*
 * Ping listener that reports success right away without sending anything. The callback must be a
 * DailyJobsServiceCallback, or the cast throws ClassCastException.
 */
package analytics;

import telmeto.jobs.DailyJobsService;

import callback.ResultCallback;

public final class DailyJobsPingListener implements DailyPingListener {
    @Override
    public void onResult(ResultCallback resultCallback) {
        DailyJobsService.DailyJobsServiceCallback callback = (DailyJobsService.DailyJobsServiceCallback) resultCallback;
        callback.reportResult(true);
    }
}
