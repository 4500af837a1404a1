// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), which no registry serves: a set of bars
// in one colour.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The bars of one series, drawn in its colour, named by its label in the legend.
 */
public class BarDataSet implements IBarDataSet {

    private List<BarEntry> values;
    private final String label;
    private int color = 0xFF8CEAFF;

    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values == null ? new ArrayList<BarEntry>() : values;
        this.label = label;
    }

    public void setValues(List<BarEntry> values) {
        this.values = values == null ? new ArrayList<BarEntry>() : values;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Entries here carry no icons, so there is nothing to draw either way.
     */
    public void setDrawIcons(boolean enabled) {
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index) {
        return values.get(index);
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public String getLabel() {
        return label;
    }
}
