// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), which no registry serves: the chart's
// description (the app only switches it off).
package com.github.mikephil.charting.components;

/**
 * The chart's description; it has no text here, so it draws nothing either way.
 */
public class Description extends ComponentBase {
}
