/*
 * No-argument Kotlin lambda, shared through INSTANCE, that writes one debug line through Timber
 * when run and returns Unit, so it fits a completion callback.
 */
package feed.grouping;

import kotlin.Unit;

public final class ReviewFlowCompletedCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ReviewFlowCompletedCallback INSTANCE = new ReviewFlowCompletedCallback();

    public ReviewFlowCompletedCallback() {
        super(0);
    }

    @Override
    public Object invoke() {
        timber.log.Timber.d("launchReviewFlow completed");
        return Unit.INSTANCE;
    }
}
