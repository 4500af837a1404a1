// Stand-in for SmartChart (com.daivd.chart, in the modified form the app was built with), which no
// registry serves: how the value
// axis is divided.
package com.daivd.chart.data;

public class ScaleData {
    /** Number of equal steps between the value axis' minimum and maximum. */
    public int totalScale = 5;
}
