/*
 * Handles the daily ping by scheduling a task that reads the current event snapshot, sends it as a
 * "daily_ping" event and reports whether it was sent. onResult returns at once. The callback hears
 * the outcome only when the scheduler runs the task.
 */
package analytics;

import callback.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import scheduling.Scheduler;

import kotlin.Unit;

import tracking.AnalyticsService;

public final class DailyPingUpdater implements DailyPingListener {
    public final ProviderBase repository;
    public final AnalyticsService analyticsService;
    public final Scheduler scheduler;
    
    public DailyPingUpdater(
        ProviderBase dailyAnalyticsEventsRepository,
        AnalyticsService analyticsService,
        Scheduler scheduler
    ) {
        Intrinsics.checkNotNullParameter(dailyAnalyticsEventsRepository, "dailyAnalyticsEventsRepository");
        Intrinsics.checkNotNullParameter(analyticsService, "analyticsService");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        this.repository = dailyAnalyticsEventsRepository;
        this.analyticsService = analyticsService;
        this.scheduler = scheduler;
    }
    
    @Override
    public void onResult(final ResultCallback resultCallback) {
        // The task catches any exception from the provider or the analytics service, so the
        // callback still receives false. True is reported only after log returns without throwing.
        scheduler.schedule(() -> {
            boolean success;
            try {
                DailyAnalyticsEvents currentEvents = repository.getCurrent();
                if (currentEvents != null) {
                    Logger.log(currentEvents.toString());
                    analyticsService.log(
                        "daily_ping",
                        currentEvents.toArguments()
                    );
                    success = true;
                } else {
                    // A missing snapshot, meaning no current wallpaper or no design record, counts
                    // as a failed ping.
                    success = false;
                }
                resultCallback.reportResult(success);
            } catch (Exception e) {
                Logger.error(e, "DailyPingUpdater update error");
                resultCallback.reportResult(false);
            }
            return Unit.INSTANCE;
        });
    }
}
