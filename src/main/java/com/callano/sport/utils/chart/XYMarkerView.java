package com.callano.sport.utils.chart;

import android.content.Context;
import android.widget.TextView;

import com.callano.sport.R;
import com.daivd.chart.entity.StepRecordInfo;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Bubble over a tapped bar of a record chart: the record's date and its value for the chart's
 * kind (type 1 steps, 2 kilometres, 3 kilocalories), read from the StepRecordInfo riding on the
 * entry.
 */
public class XYMarkerView extends MarkerView {

    private final TextView tvContent;
    private final int type;

    public XYMarkerView(Context context, int type) {
        super(context, R.layout.layout_xy_marker_view);
        this.type = type;
        tvContent = findViewById(R.id.layout_xy_marker_view_tv_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e.getData() instanceof StepRecordInfo) {
            StepRecordInfo info = (StepRecordInfo) e.getData();
            String value;
            // Any type other than 2 or 3 shows steps.
            if (type == 2) {
                value = info.kilometre + "公里";
            } else if (type == 3) {
                value = info.calorie + "千卡";
            } else {
                value = info.stepNumber + "步";
            }
            tvContent.setText(info.timeString + "\n" + value);
        } else {
            // Without a StepRecordInfo, only the bar's value is shown, truncated to a whole
            // number.
            tvContent.setText(String.valueOf((int) e.getY()));
        }
        // super measures and lays out the marker, so it must follow setText, or the bubble keeps
        // the old text's size.
        super.refreshContent(e, highlight);
    }

    /**
     * Centred above the bar's top.
     */
    @Override
    public MPPointF getOffset() {
        // E.g. a 120×60 px view gives (-60, -60), which puts its bottom centre on the bar top.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
