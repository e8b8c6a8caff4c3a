package feed.grouping;

import om.o_2;

/**
 * Single shared instance; it holds no state. invoke only logs the completion message.
 */
public final class ReviewFlowCompletedCallback extends an.j_2 implements zm.a_2 {
    public static final ReviewFlowCompletedCallback INSTANCE = new ReviewFlowCompletedCallback();

    public ReviewFlowCompletedCallback() {
        super(0);
    }

    @Override
    public Object invoke() {
        cr.a_2.a("launchReviewFlow completed");
        return o_2.a;
    }
}
