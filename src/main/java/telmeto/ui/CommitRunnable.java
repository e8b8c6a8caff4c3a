/*
 * Deferred step that, when run, hands the activity's current source value and the activity itself
 * to the activity's controller's apply.
 */
package telmeto.ui;

import telmeto.MainActivityHolder;

public final class CommitRunnable implements Runnable {
    public final MainActivityHolder host;

    public CommitRunnable(MainActivityHolder activityHolder) {
        host = activityHolder;
    }

    @Override
    public final void run() {
        // host.activity is read only when run executes, so whichever activity the holder has at
        // that moment is used.
        host.activity.getController().apply(host.activity.getSource().getCurrent(), host.activity);
    }
}
