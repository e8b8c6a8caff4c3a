// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart): only the members the app calls.
// Fields and calcMinMax, which the app uses directly, are public here (protected in the library).
package com.github.mikephil.charting.data;

import android.util.Log;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/** The data sets of a chart and the bounds of all their entries (overall, per axis). */
public abstract class ChartData<T extends ILineDataSet> {
    public float mYMax = -Float.MAX_VALUE;
    public float mYMin = Float.MAX_VALUE;
    public float mXMax = -Float.MAX_VALUE;
    public float mXMin = Float.MAX_VALUE;
    public float mLeftAxisMax = -Float.MAX_VALUE;
    public float mLeftAxisMin = Float.MAX_VALUE;
    public float mRightAxisMax = -Float.MAX_VALUE;
    public float mRightAxisMin = Float.MAX_VALUE;
    public List<T> mDataSets;

    public ChartData() {
        mDataSets = new ArrayList<>();
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    /** Recomputes the bounds from all data sets. */
    public void calcMinMax() {
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        mLeftAxisMax = -Float.MAX_VALUE;
        mLeftAxisMin = Float.MAX_VALUE;
        mRightAxisMax = -Float.MAX_VALUE;
        mRightAxisMin = Float.MAX_VALUE;
        for (T set : mDataSets) {
            calcMinMax(set);
        }
    }

    /** Widens the bounds to take in the entries of d. */
    public void calcMinMax(T d) {
        if (d.getEntryCount() == 0) {
            return;
        }
        mYMax = Math.max(mYMax, d.getYMax());
        mYMin = Math.min(mYMin, d.getYMin());
        mXMax = Math.max(mXMax, d.getXMax());
        mXMin = Math.min(mXMin, d.getXMin());
        if (d.getAxisDependency() == YAxis.AxisDependency.LEFT) {
            mLeftAxisMax = Math.max(mLeftAxisMax, d.getYMax());
            mLeftAxisMin = Math.min(mLeftAxisMin, d.getYMin());
        } else {
            mRightAxisMax = Math.max(mRightAxisMax, d.getYMax());
            mRightAxisMin = Math.min(mRightAxisMin, d.getYMin());
        }
    }

    public void notifyDataChanged() {
        calcMinMax();
    }

    public void addDataSet(T d) {
        if (d == null) {
            return;
        }
        calcMinMax(d);
        mDataSets.add(d);
    }

    /** Adds e to the data set at dataSetIndex and widens the bounds. */
    public void addEntry(Entry e, int dataSetIndex) {
        if (dataSetIndex < 0 || dataSetIndex >= mDataSets.size()) {
            Log.e("addEntry", "Cannot add Entry because dataSetIndex too high or too low.");
            return;
        }
        T set = mDataSets.get(dataSetIndex);
        if (set.addEntry(e)) {
            calcMinMax(set);
        }
    }

    /** The number of entries of all data sets together. */
    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }
}
