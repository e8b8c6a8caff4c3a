// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart): only the members the app calls.
// Fields the app writes directly are public here (protected in the library).
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** Base of the chart's parts (axes, legend, description): enabled state and text colour. */
public abstract class ComponentBase {
    public boolean mEnabled = true;
    public int mTextColor = Color.BLACK;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }
}
