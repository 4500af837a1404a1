// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), which no registry serves: what both
// axes have.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * An axis: its line, grid lines and labels. The labels come from the value formatter when one is
 * set (getAxisLabel(value, axis)), else the value itself. Labels are spaced evenly: labelCount of
 * them from minimum to maximum when forced, else at a round interval near range / labelCount,
 * never closer than the granularity.
 */
public abstract class AxisBase extends ComponentBase {

    protected ValueFormatter mValueFormatter;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected int mGridColor = 0xFFA0A0A0;
    protected int mAxisLineColor = 0xFFA0A0A0;
    protected float mGranularity = 1f;
    protected int mLabelCount = 6;
    protected boolean mForceLabels = false;
    protected boolean mCustomAxisMin = false;
    protected boolean mCustomAxisMax = false;
    protected float mAxisMinimum;
    protected float mAxisMaximum;

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /**
     * The text of the label at value.
     */
    public String getFormattedLabel(float value) {
        if (mValueFormatter != null) {
            return mValueFormatter.getAxisLabel(value, this);
        }
        // Without a formatter this gives the raw value, whereas MPAndroidChart falls back to its
        // default formatter.
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    /**
     * The least distance between two labels.
     */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setLabelCount(int count) {
        // The count is not clamped here, whereas MPAndroidChart keeps it between 2 and 25.
        mLabelCount = count;
        mForceLabels = false;
    }

    /**
     * With force, exactly count labels from the minimum to the maximum.
     */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
        mForceLabels = force;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    /**
     * The label values between min and max.
     */
    public float[] computeLabels(float min, float max) {
        if (mLabelCount < 1 || max <= min) {
            return new float[]{min};
        }
        if (mForceLabels) {
            float[] labels = new float[mLabelCount];
            float step = mLabelCount > 1 ? (max - min) / (mLabelCount - 1) : 0;
            for (int i = 0; i < mLabelCount; i++) {
                labels[i] = min + i * step;
            }
            return labels;
        }
        double step = roundUp((max - min) / mLabelCount);
        // Granularity applies even if never set (1 by default); MPAndroidChart uses it only after
        // setGranularity.
        if (mGranularity > 0 && step < mGranularity) {
            step = mGranularity;
        }
        double first = Math.ceil(min / step) * step;
        int count = (int) Math.floor((max - first) / step + 1e-6) + 1;
        float[] labels = new float[Math.max(0, count)];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = (float) (first + i * step);
        }
        return labels;
    }

    /**
     * The next round number (1, 2 or 5 times a power of ten) at or above value.
     */
    private static double roundUp(double value) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(value)));
        double digit = value / magnitude;
        if (digit <= 1) {
            return magnitude;
        } else if (digit <= 2) {
            return 2 * magnitude;
        } else if (digit <= 5) {
            return 5 * magnitude;
        }
        return 10 * magnitude;
    }
}
