// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), which no registry serves: the legend.
package com.github.mikephil.charting.components;

/**
 * One entry per data set that has a label: its form in the set's colour, then the label. The
 * chart draws the entries in a row along its bottom left edge, below the x axis labels unless
 * drawn inside.
 */
public class Legend extends ComponentBase {

    public enum LegendForm {
        CIRCLE
    }

    public enum LegendVerticalAlignment {
        BOTTOM
    }

    public enum LegendHorizontalAlignment {
        LEFT
    }

    public enum LegendOrientation {
        HORIZONTAL
    }

    private boolean drawInside = false;
    private float formSize = 8f;

    public Legend() {
        mTextSize = 10f;
    }

    /*
     * The legend is always a row of circles along the bottom left, the one choice these enums
     * offer.
     */

    public void setForm(LegendForm form) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment verticalAlignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment horizontalAlignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }

    public boolean isDrawInsideEnabled() {
        return drawInside;
    }

    /**
     * The size of a form, in dp.
     */
    public void setFormSize(float size) {
        this.formSize = size;
    }

    public float getFormSize() {
        return formSize;
    }
}
