/*
 * Exposes the activity's window rect as this InsetProvider's own LiveData by relaying it through a
 * MediatorLiveData.
 */
package telmeto.ui;

import android.graphics.Rect;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.view.util.InsetProvider;
import app.view.util.WindowDimens;

import kotlin.jvm.internal.Intrinsics;

public final class WindowRectProvider implements InsetProvider {
    public final MediatorLiveData<Rect> rectLiveData;

    public WindowRectProvider(WindowDimens activityWindowDimens) {
        Intrinsics.checkNotNullParameter(activityWindowDimens, "activityWindowDimens");
        rectLiveData = new MediatorLiveData<>();
        // A MediatorLiveData observes its sources only while it has active observers, so the
        // activity's rect is relayed only while someone observes getWindowRect.
        rectLiveData.addSource(activityWindowDimens.getWindowRect(), new WindowRectObserver<>(rectLiveData));
    }

    @Override
    public LiveData<Rect> getWindowRect() {
        // Returns the mediator itself, typed as read-only LiveData.
        return this.rectLiveData;
    }
}
