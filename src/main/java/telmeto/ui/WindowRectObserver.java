/*
 * Forwards each window Rect from a source LiveData into a MediatorLiveData through setValueIfNew.
 */
package telmeto.ui;

import android.graphics.Rect;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.view.util.ViewExtensionsKt;

public final class WindowRectObserver<T> implements Observer {
    public final MediatorLiveData<Rect> liveData;

    public WindowRectObserver(MediatorLiveData<Rect> rectLiveData) {
        liveData = rectLiveData;
    }

    @Override
    public void onChanged(Object o) {
        // Values arrive untyped because Observer is used raw, so this cast assumes the source
        // emits a Rect.
        Rect rect = (Rect) o;
        ViewExtensionsKt.setValueIfNew(liveData, rect);
    }
}
