// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), which no registry serves: the base of
// the charts.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A chart is a view that draws its data on its canvas.
 */
public abstract class Chart extends View {

    /**
     * This base extends View, whereas MPAndroidChart's Chart is a ViewGroup.
     */
    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
