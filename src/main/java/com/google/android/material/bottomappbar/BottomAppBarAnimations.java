package com.google.android.material.bottomappbar;

import android.view.View;

/**
 * Access to BottomAppBar's animation listeners, which the library keeps package-private: a
 * listener hears when the bar's own animations (FAB alignment, menu) start and end.
 */
public final class BottomAppBarAnimations {

    /** Hears the start and end of a bottom bar's animation. */
    public interface Listener {
        void onAnimationStart(View view);

        void onAnimationEnd(View view);
    }

    private BottomAppBarAnimations() {
    }

    public static void addAnimationListener(BottomAppBar bar, final Listener listener) {
        bar.addAnimationListener(new BottomAppBar.AnimationListener() {
            @Override
            public void onAnimationStart(BottomAppBar view) {
                listener.onAnimationStart(view);
            }

            @Override
            public void onAnimationEnd(BottomAppBar view) {
                listener.onAnimationEnd(view);
            }
        });
    }
}
