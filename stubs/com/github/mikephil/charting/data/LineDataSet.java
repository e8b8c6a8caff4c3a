// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart): only the members the app calls.
// Fields the app writes directly are public here (protected in the library).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/** Entries drawn as one line, with its colours, widths and drawing switches. */
public class LineDataSet implements ILineDataSet {
    public List<Entry> mEntries;
    public String mLabel;
    public List<Integer> mColors;
    public List<Integer> mValueColors;
    public YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    public boolean mDrawValues = true;
    public boolean mDrawIcons = true;
    public float mValueTextSize = 17f;
    public int mHighLightColor = Color.rgb(255, 187, 115);
    public boolean mDrawVerticalHighlightIndicator = true;
    public boolean mDrawHorizontalHighlightIndicator = true;
    public int mFillColor = Color.rgb(140, 234, 255);
    public int mFillAlpha = 85;
    public float mLineWidth = 2.5f;
    public boolean mDrawFilled = false;
    public boolean mDrawCircles = true;
    public boolean mDrawCircleHole = true;
    public float mYMax = -Float.MAX_VALUE;
    public float mYMin = Float.MAX_VALUE;
    public float mXMax = -Float.MAX_VALUE;
    public float mXMin = Float.MAX_VALUE;

    public LineDataSet(List<Entry> yVals, String label) {
        this.mLabel = label;
        this.mEntries = yVals != null ? yVals : new ArrayList<>();
        this.mColors = new ArrayList<>();
        this.mColors.add(Color.rgb(140, 234, 255));
        this.mValueColors = new ArrayList<>();
        this.mValueColors.add(Color.BLACK);
        for (Entry e : mEntries) {
            calcMinMax(e);
        }
    }

    /** Widens this set's bounds to take in e. */
    protected void calcMinMax(Entry e) {
        mXMin = Math.min(mXMin, e.getX());
        mXMax = Math.max(mXMax, e.getX());
        mYMin = Math.min(mYMin, e.getY());
        mYMax = Math.max(mYMax, e.getY());
    }

    @Override
    public boolean addEntry(Entry e) {
        if (e == null) {
            return false;
        }
        mEntries.add(e);
        calcMinMax(e);
        return true;
    }

    @Override
    public int getEntryCount() {
        return mEntries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    public List<Entry> getEntries() {
        return mEntries;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    @Override
    public int getColor() {
        // An empty colour list gives black here; MPAndroidChart returns the first colour without a
        // check, so an empty list there throws.
        return mColors.isEmpty() ? Color.BLACK : mColors.get(0);
    }

    public List<Integer> getColors() {
        return mColors;
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    /** The line width in dp, from 0 to 10. */
    public void setLineWidth(float width) {
        mLineWidth = Utils.convertDpToPixel(Math.max(0f, Math.min(10f, width)));
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    @Override
    public void setValueTextColor(int color) {
        mValueColors.clear();
        mValueColors.add(color);
    }

    @Override
    public int getValueTextColor() {
        // As with getColor, an empty list gives black here rather than the library's index error.
        return mValueColors.isEmpty() ? Color.BLACK : mValueColors.get(0);
    }

    @Override
    public float getYMin() {
        return mYMin;
    }

    @Override
    public float getYMax() {
        return mYMax;
    }

    @Override
    public float getXMin() {
        return mXMin;
    }

    @Override
    public float getXMax() {
        return mXMax;
    }
}
