package com.callano.sport.utils.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Labels of the value axis of the record charts (the left axis, despite the name): whole numbers,
 * e.g. 2500.0 gives "2500".
 */
public class RecordXAxisValueFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        // The cast truncates toward zero, e.g. 2500.9 gives "2500" and -0.5 gives "0".
        return String.valueOf((int) value);
    }
}
