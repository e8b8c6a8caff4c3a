// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart): only the members the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** The data of a line chart. */
public class LineData extends ChartData<ILineDataSet> {
    public LineData() {
        super();
    }
}
