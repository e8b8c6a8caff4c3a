/*
 * Fades the overlay view out once a render LoadState arrives that is LOADED or ERROR, so the
 * overlay clears on a failure as well as on success.
 */
package telmeto.ui;

import telmeto.render.renderer.LoadState;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

public final class OverlayFadeObserver<T> implements Observer {
    public final FragmentViewOwner owner;

    public OverlayFadeObserver(FragmentTransaction transaction, FragmentViewOwner fragmentViewOwner) {
        this.owner = fragmentViewOwner;
    }

    @Override
    public void onChanged(Object obj) {
        LoadState renderState = (LoadState) obj;
        if (renderState == LoadState.LOADED || renderState == LoadState.ERROR) {
            float f = this.owner.overlay.getAlpha();
            // Skips starting an animation when the overlay is already fully transparent. Any other
            // LoadState leaves the overlay untouched.
            if (f != 0.0f) {
                this.owner.overlay.animate().alpha(0).start();
            }
        }
    }
}
