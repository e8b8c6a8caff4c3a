package telmeto.ui;

import android.view.View;

/**
 * The view OverlayFadeObserver fades out: MainActivity's overlay (R.id.overlay), which covers the
 * screen in the background colour until the background renderer has loaded its wallpaper.
 */
public final class FragmentViewOwner {
    public final View overlay;

    public FragmentViewOwner(View overlay) {
        this.overlay = overlay;
    }
}
