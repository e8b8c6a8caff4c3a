/*
 * Use case that passes an event name and its argument list to the analytics service and returns
 * Unit.
 */
package analytics;

import kotlin.jvm.internal.Intrinsics;

import usecase.UseCase;

import kotlin.Unit;

import tracking.AnalyticsService;

public final class LogAnalyticsEventUseCase extends UseCase {
    public final AnalyticsService analyticsService;
    
    public LogAnalyticsEventUseCase(AnalyticsService analyticsService) {
        Intrinsics.checkNotNullParameter(analyticsService, "analyticsService");
        this.analyticsService = analyticsService;
    }
    
    @Override
    public Object execute(Object params) {
        // The parameter is cast, so any other type throws ClassCastException. A null params passes
        // the cast but then fails the not-null check.
        AnalyticsLogEventUseCaseParams parameters = (AnalyticsLogEventUseCaseParams) params;
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        analyticsService.log(parameters.name, parameters.arguments);
        return Unit.INSTANCE;
    }
}
