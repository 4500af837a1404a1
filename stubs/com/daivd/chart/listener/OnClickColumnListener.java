// Stand-in for SmartChart (com.daivd.chart, in the modified form the app was built with), which no
// registry serves: the tap on a
// column of the chart.
package com.daivd.chart.listener;

public interface OnClickColumnListener<C> {
    void onClickColumn(C c, int position);
}
