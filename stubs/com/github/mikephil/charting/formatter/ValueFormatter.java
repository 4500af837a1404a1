// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), which no registry serves: turns values
// into label text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Subclasses give the text of a value; an axis asks through getAxisLabel.
 */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
