// Stand-in for SmartChart (com.daivd.chart, in the modified form the app was built with), which no
// registry serves: one line of
// values.
package com.daivd.chart.data;

import com.daivd.chart.entity.StepRecordInfo;

import java.util.List;

/**
 * A named line in one colour: one value per column, with its unit, and the day records the
 * values came from (shown in the mark).
 */
public class LineData {

    private final String name;
    private final String unit;
    private final int color;
    private final List<Double> chartYDataList;
    private List<StepRecordInfo> stepRecordInfos;

    public LineData(String name, String unit, int color, List<Double> chartYDataList) {
        this.name = name;
        this.unit = unit;
        this.color = color;
        this.chartYDataList = chartYDataList;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public int getColor() {
        return color;
    }

    public List<Double> getChartYDataList() {
        return chartYDataList;
    }

    public void setStepRecordInfos(List<StepRecordInfo> stepRecordInfos) {
        this.stepRecordInfos = stepRecordInfos;
    }

    public List<StepRecordInfo> getStepRecordInfos() {
        return stepRecordInfos;
    }
}
