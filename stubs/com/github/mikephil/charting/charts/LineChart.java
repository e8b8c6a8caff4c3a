// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart): only the members the app calls.
// Draws its data simply: each data set as a polyline over the visible x range, against its axis.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

/** A line chart: the data sets of its LineData drawn as lines, with grid, axis labels and legend. */
public class LineChart extends View {
    private LineData mData;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean mLogEnabled = false;
    /**
     * Stored but never read: this stub handles no touch gestures, whereas MPAndroidChart drags,
     * zooms and highlights values on touch while touch is enabled.
     */
    private boolean mTouchEnabled = true;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    /** The x at the left edge of the view, once moveViewToX was called; NaN until then. */
    private float mViewLeftX = Float.NaN;
    private Highlight mHighlight;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0x40FFFFFF);
        textPaint.setTextSize(Utils.convertDpToPixel(10f));
    }

    public void setData(LineData data) {
        mData = data;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public LineData getLineData() {
        return mData;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setLogEnabled(boolean enabled) {
        mLogEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
        setClickable(enabled);
    }

    /** Redraws after the data changed. */
    public void notifyDataSetChanged() {
        if (mLogEnabled) {
            Log.i("MPAndroidChart", "Preparing... entries: " + (mData != null ? mData.getEntryCount() : 0));
        }
        invalidate();
    }

    /** At most this much of the x range is shown at once. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Shows the x range starting at xValue. */
    public void moveViewToX(float xValue) {
        mViewLeftX = xValue;
        invalidate();
    }

    /** Highlights a value; null clears the highlight. */
    public void highlightValue(Highlight high, boolean callListener) {
        // callListener is ignored and no listener exists here, whereas in MPAndroidChart a true
        // value calls the chart's value-selected listener; the stored highlight is also never
        // drawn, unlike the library, which draws highlight lines.
        mHighlight = high;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws only lines, grid, x labels, legend and description; unlike MPAndroidChart it draws
        // no y-axis labels, circles, value texts, fill or highlight, so those data-set switches
        // have no effect here.
        super.onDraw(canvas);
        LineData data = mData;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (data == null || data.getEntryCount() == 0 || width <= 0 || height <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float labelHeight = textPaint.getTextSize() * 1.5f;
        float plotHeight = height - labelHeight;

        // The x window: from the moved-to x (else the first x), at most the visible range wide.
        float minX = Float.isNaN(mViewLeftX) ? data.mXMin : Math.max(data.mXMin, mViewLeftX);
        float maxX = Math.min(data.mXMax, minX + mVisibleXRangeMaximum);
        if (maxX <= minX) {
            maxX = minX + 1f;
        }

        if (mXAxis.isEnabled()) {
            textPaint.setColor(mXAxis.getTextColor());
            for (int i = 0; i <= 4; i++) {
                float x = minX + (maxX - minX) * i / 4f;
                float px = left + width * i / 4f;
                if (mXAxis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(px, top, px, top + plotHeight, gridPaint);
                }
                String label = mXAxis.getFormattedLabel(x);
                float textWidth = textPaint.measureText(label);
                float tx = mXAxis.mAvoidFirstLastClipping ? Math.max(left, Math.min(px - textWidth / 2, left + width - textWidth)) : px - textWidth / 2;
                canvas.drawText(label, tx, top + height - textPaint.descent(), textPaint);
            }
        }

        for (ILineDataSet set : data.getDataSets()) {
            YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
            float minY = axis.mCustomAxisMin ? axis.getAxisMinimum()
                    : (set.getAxisDependency() == YAxis.AxisDependency.LEFT ? data.mLeftAxisMin : data.mRightAxisMin);
            float maxY = axis.mCustomAxisMax ? axis.getAxisMaximum()
                    : (set.getAxisDependency() == YAxis.AxisDependency.LEFT ? data.mLeftAxisMax : data.mRightAxisMax);
            if (!(maxY > minY)) {
                maxY = minY + 1f;
            }
            if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
                for (int i = 0; i <= 4; i++) {
                    float py = top + plotHeight * i / 4f;
                    canvas.drawLine(left, py, left + width, py, gridPaint);
                }
            }
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(Math.max(1f, set.getLineWidth()));
            path.reset();
            boolean started = false;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() < minX || e.getX() > maxX) {
                    continue;
                }
                float px = left + (e.getX() - minX) / (maxX - minX) * width;
                float py = top + (1f - (e.getY() - minY) / (maxY - minY)) * plotHeight;
                if (started) {
                    path.lineTo(px, py);
                } else {
                    path.moveTo(px, py);
                    started = true;
                }
            }
            canvas.drawPath(path, linePaint);
        }

        if (mLegend.isEnabled()) {
            textPaint.setColor(mLegend.getTextColor());
            float lx = left;
            float ly = top + textPaint.getTextSize();
            for (ILineDataSet set : data.getDataSets()) {
                String label = set.getLabel() != null ? set.getLabel() : "";
                linePaint.setColor(set.getColor());
                linePaint.setStrokeWidth(Utils.convertDpToPixel(2f));
                canvas.drawLine(lx, ly - textPaint.getTextSize() / 3, lx + textPaint.getTextSize(), ly - textPaint.getTextSize() / 3, linePaint);
                lx += textPaint.getTextSize() * 1.5f;
                canvas.drawText(label, lx, ly, textPaint);
                lx += textPaint.measureText(label) + textPaint.getTextSize();
            }
        }

        if (mDescription.isEnabled() && mDescription.getText() != null) {
            textPaint.setColor(mDescription.getTextColor());
            float tw = textPaint.measureText(mDescription.getText());
            canvas.drawText(mDescription.getText(), left + width - tw, top + plotHeight - textPaint.descent(), textPaint);
        }
    }
}
