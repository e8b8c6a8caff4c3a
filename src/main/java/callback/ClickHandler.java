package callback;

import android.view.View;

/**
 * A click listener that reports the click to a binding together with the id of the bound source,
 * so one binding can tell its clickable views apart.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Listener listener;
    public final int sourceId;

    public ClickHandler(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId, view);
    }

    public interface Listener {
        void onClick(int sourceId, View view);
    }
}
