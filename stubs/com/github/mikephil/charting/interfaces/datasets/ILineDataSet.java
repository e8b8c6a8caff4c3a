// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart): only the members the app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

/** A data set drawn as a line. */
public interface ILineDataSet {
    boolean addEntry(Entry e);

    int getEntryCount();

    Entry getEntryForIndex(int index);

    YAxis.AxisDependency getAxisDependency();

    int getColor();

    float getLineWidth();

    String getLabel();

    void setValueTextColor(int color);

    int getValueTextColor();

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();
}
