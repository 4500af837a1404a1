// Stand-in for SmartChart (com.daivd.chart, in the modified form the app was built with), which no
// registry serves: what a chart
// shows.
package com.daivd.chart.data;

import java.util.List;

/**
 * The chart's name, the column titles (one per value) and the lines.
 */
public class ChartData<T extends LineData> {

    private final String chartName;
    private final List<String> charXDataList;
    private final List<T> columnDataList;
    private ScaleData scaleData = new ScaleData();

    public ChartData(String chartName, List<String> charXDataList, List<T> columnDataList) {
        this.chartName = chartName;
        this.charXDataList = charXDataList;
        this.columnDataList = columnDataList;
    }

    public String getChartName() {
        return chartName;
    }

    public List<String> getCharXDataList() {
        return charXDataList;
    }

    public List<T> getColumnDataList() {
        return columnDataList;
    }

    public void setScaleData(ScaleData scaleData) {
        this.scaleData = scaleData;
    }

    public ScaleData getScaleData() {
        return scaleData;
    }
}
