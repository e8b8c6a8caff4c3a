// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart): only the members the app calls.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

/** Unit helpers of the chart library. */
public abstract class Utils {
    /** dp to pixels, with the display's density. */
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
