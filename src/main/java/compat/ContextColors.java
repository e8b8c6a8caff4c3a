package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Colour lookups that work on every API level; {@link #lock} guards shared value caches. */
public final class ContextColors {

    public static final Object lock = new Object();

    private ContextColors() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
