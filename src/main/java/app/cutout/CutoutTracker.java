/*
 * Turns window insets into a published DisplayCutouts value. InsetsListener calls updateCutouts on
 * each inset dispatch for the tracked view. Three per-side helpers pick a bounding rect, using the
 * per-side accessors on API 29 and later or a position rule over all bounding rects on API 28, and
 * return null for a missing side. The rects found are wrapped as DisplayCutout2 objects, combined
 * into one DisplayCutouts, and set on the cutouts LiveData, which getCutouts exposes. Below API 28
 * nothing is read and the value stays as it was.
 */
package app.cutout;

import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import geometry.Rect2;

import java.lang.ref.WeakReference;

import logging.Logger;

import app.view.util.ViewExtensionsKt;

/** Works only with Android version 9.0 (API level 28) and later. */
public final class CutoutTracker implements CutoutSource {
    /**
     * Held weakly so the tracker does not keep the view alive; InsetsListener forwards only insets
     * dispatched to the view this reference still holds.
     */
    public WeakReference<View> view;

    /**
     * Starts as null, meaning not yet measured, and stays null on devices below API 28.
     */
    public MutableLiveData<DisplayCutouts> cutouts = new MutableLiveData<DisplayCutouts>(null);
    public final MutableLiveData<Boolean> hasCutout = new MutableLiveData<Boolean>(false);

    /**
     * Reads the top, left and right cutouts from the window insets and publishes them.
     * Does nothing below API level 28.
     */
    public final void updateCutouts(WindowInsets windowInsets) {
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
        // Null when the window has no cutout, which leaves all three sides null.
        DisplayCutout displayCutout = windowInsets.getDisplayCutout();

        Rect2 boundsTop = null;
        Rect2 boundsLeft = null;
        Rect2 boundsRight = null;

        Rect boundRectTop = (displayCutout != null) ? getBoundingRectTopChecked(displayCutout) : null;
        if (boundRectTop != null) {
            boundsTop = new Rect2(boundRectTop.left, boundRectTop.top, boundRectTop.right, boundRectTop.bottom);
        }

        Rect boundRectLeft = (displayCutout != null) ? getBoundingRectLeftChecked(displayCutout) : null;
        if (boundRectLeft != null) {
            boundsLeft = new Rect2(boundRectLeft.left, boundRectLeft.top, boundRectLeft.right, boundRectLeft.bottom);
        }
        Rect boundRectRight = (displayCutout != null) ? getBoundingRectRightChecked(displayCutout) : null;
        if (boundRectRight != null) {
            boundsRight = new Rect2(boundRectRight.left, boundRectRight.top, boundRectRight.right, boundRectRight.bottom);
        }


        // Each side's visual center is taken from the center of its bounds by the one-argument
        // constructor.
        DisplayCutout2 topIfPresent = ((boundsTop != null) ? new DisplayCutout2(boundsTop) : null);
        DisplayCutout2 leftIfPresent = ((boundsLeft != null) ? new DisplayCutout2(boundsLeft) : null);
        DisplayCutout2 rightIfPresent = ((boundsRight != null) ? new DisplayCutout2(boundsRight) : null);

        // Even with no cutout, a DisplayCutouts with three null sides is built here rather than
        // null; equal measurements give equal objects because equality covers all three sides.
        ViewExtensionsKt.updateValueIfNew(cutouts, new DisplayCutouts(topIfPresent, leftIfPresent, rightIfPresent));

        Logger.e("displayCutouts: %s", cutouts.getValue());
    }

    // On API 28 there is no per-side accessor, so the side is inferred from the bounding rects.
    private static Rect getBoundingRectTopChecked(DisplayCutout displayCutout) {
        if (Build.VERSION.SDK_INT >= 29) {
            Rect rect = displayCutout.getBoundingRectTop();
            // The per-side accessor returns an empty rect for a side with no cutout, so empty maps
            // to null.
            return rect.isEmpty() ? null : rect;
        } else if (Build.VERSION.SDK_INT == 28) {
            for (Rect rect : displayCutout.getBoundingRects()) {
                // The top cutout is the first rect touching the top edge with nonzero height, e.g.
                // (400, 0, 680, 90).
                if (rect.top == 0 && rect.bottom > 0) {
                    return rect;
                }
            }
        }
        return null;
    }

    private static Rect getBoundingRectLeftChecked(DisplayCutout displayCutout) {
        if (Build.VERSION.SDK_INT >= 29) {
            Rect rect = displayCutout.getBoundingRectLeft();
            return rect.isEmpty() ? null : rect;
        } else if (Build.VERSION.SDK_INT == 28) {
            for (Rect rect : displayCutout.getBoundingRects()) {
                // The left cutout touches the left edge and starts below the top edge, e.g. (0,
                // 300, 80, 420); a corner rect at top 0 counts as top instead.
                if (rect.left == 0 && rect.right > 0 && rect.top > 0) {
                    return rect;
                }
            }
        }
        return null;
    }

    private static Rect getBoundingRectRightChecked(DisplayCutout displayCutout) {
        if (Build.VERSION.SDK_INT >= 29) {
            Rect rect = displayCutout.getBoundingRectRight();
            return rect.isEmpty() ? null : rect;
        } else if (Build.VERSION.SDK_INT == 28) {
            for (Rect rect : displayCutout.getBoundingRects()) {
                // Any rect touching neither the left nor the top edge counts as right, e.g. (1000,
                // 300, 1080, 420).
                if (rect.left > 0 && rect.right > 0 && rect.top > 0) {
                    return rect;
                }
            }
        }
        return null;
    }

    @Override public LiveData<DisplayCutouts> getCutouts() {
        return cutouts;
    }
}
