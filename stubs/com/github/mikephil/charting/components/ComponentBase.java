// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), which no registry serves: what every
// part of a chart has.
package com.github.mikephil.charting.components;

/**
 * A part of the chart that can be switched off and has a text size (sp).
 */
public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected float mTextSize = 10f;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextSize(float size) {
        // Stored as given, whereas MPAndroidChart clamps it to 6–24 and keeps it in pixels.
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }
}
