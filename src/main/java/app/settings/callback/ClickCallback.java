package app.settings.callback;

import android.view.View;

/**
 * The click listener a binding class hands to a view: forwards the click to the binding with the
 * id of the view it was attached to, so one binding can tell its clickable views apart.
 */
public final class ClickCallback implements View.OnClickListener {
    public final Listener listener;
    public final int sourceId;

    public ClickCallback(Listener listener, int sourceId) {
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
