/*
 * Layout listener that makes the whole container forward touches to the ad's touch target. On each
 * global layout it rebuilds the container's TouchDelegate, but only when the container size
 * differs from the last applied rect.
 */
package ad;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * Keeps the container's touch delegate sized to the container; stops listening once the
 * ad view is gone.
 */
public final class TouchDelegateUpdater implements ViewTreeObserver.OnGlobalLayoutListener {
    public final InlineAdPresenter presenter;
    /**
     * Held weakly, so the listener does not keep the ad view alive.
     */
    public final WeakReference<NativeAdView2> viewRef;
    public final ViewTreeObserver observer;

    @Override
    public void onGlobalLayout() {
        NativeAdView2 view = viewRef.get();
        if (view == null) {

            // A ViewTreeObserver that is no longer alive throws on removal, so removal is only
            // tried on a live one.
            if (observer.isAlive()) {
                observer.removeOnGlobalLayoutListener(this);
            }
        } else {
            View containerView = view.getContainerView();
            // If the touch target is null, hitRect is left as it is, so the size still differs and
            // the delegate is tried again on the next layout.
            if (hitRect.width() != containerView.getWidth() || hitRect.height() != containerView.getHeight()) {
                View touchTarget = view.getTouchTargetView();
                if (touchTarget != null) {
                    Rect rect = new Rect(0, 0, containerView.getWidth(), containerView.getHeight());
                    containerView.setTouchDelegate(new TouchDelegate(rect, touchTarget));
                    hitRect.set(rect);
                }
            }
        }
    }

    /**
     * The last rect applied to the delegate, updated in place; it is supplied by the caller.
     */
    public final Rect hitRect;

    public TouchDelegateUpdater(InlineAdPresenter presenter, WeakReference<NativeAdView2> viewRef, ViewTreeObserver observer, Rect hitRect) {
        this.presenter = presenter;
        this.viewRef = viewRef;
        this.observer = observer;
        this.hitRect = hitRect;
    }
}
