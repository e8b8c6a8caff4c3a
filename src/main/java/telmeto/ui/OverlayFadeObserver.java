package telmeto.ui;

import telmeto.render.renderer.RenderState;

import androidx.fragment.app.h0_2;
import androidx.lifecycle.Observer;

public final class OverlayFadeObserver<T> implements Observer {
    public final FragmentViewOwner owner;

    public OverlayFadeObserver(h0_2 fragment, FragmentViewOwner fragmentViewOwner) {
        this.owner = fragmentViewOwner;
    }

    @Override
    public void onChanged(Object obj) {
        RenderState renderState = (RenderState) obj;
        // An error fades the overlay out just as a finished load does; other states leave it as
        // is.
        if (renderState == RenderState.LOADED || renderState == RenderState.ERROR) {
            float f = this.owner.overlay.getAlpha();
            // An overlay that is already fully transparent starts no new animation.
            if (f != 0.0f) {
                this.owner.overlay.animate().alpha(0).start();
            }
        }
    }
}
