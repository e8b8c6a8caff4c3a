/*
 * Runnable that removes one view from an ad placeholder container; AdViewPopulator runs it when
 * the placeholder's fade-out ends.
 */
package ad;

import android.view.View;

public final class RemoveViewTask implements Runnable {
    public final AdPlaceholderView adContainer;
    public final View view;

    public RemoveViewTask(View view, AdPlaceholderView adPlaceholderView, int duration) {
        this.view = view;
        this.adContainer = adPlaceholderView;
    }

    @Override
    public final void run() {
        this.adContainer.removeView(this.view);
    }
}
