package com.callano.sport.utils.chart;

import com.daivd.chart.entity.StepRecordInfo;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * Labels of the date axis of the record charts (the x axis, despite the name): the bar at x = i
 * is labelled with the "MM-dd" timeString of the record riding on entry i. Positions with no
 * entry get no label.
 */
public class RecordYAxisValueFormatter extends ValueFormatter {

    /**
     * The list is held by reference, so later changes show on the next redraw.
     */
    private final List<BarEntry> entries;

    public RecordYAxisValueFormatter(List<BarEntry> entries) {
        this.entries = entries;
    }

    @Override
    public String getFormattedValue(float value) {
        // Rounding absorbs float noise, e.g. 2.9999 picks entry 3. This relies on entry i sitting
        // at x = i.
        int index = Math.round(value);
        // A null list or an x outside the entries gives an empty label.
        if (entries == null || index < 0 || index >= entries.size()) {
            return "";
        }
        Object data = entries.get(index).getData();
        if (data instanceof StepRecordInfo && ((StepRecordInfo) data).timeString != null) {
            return ((StepRecordInfo) data).timeString;
        }
        return "";
    }
}
