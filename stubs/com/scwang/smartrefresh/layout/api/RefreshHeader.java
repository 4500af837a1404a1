// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: what
// the layout tells the view it shows above (or below) the content.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * The view shown in the space a pull opens.
 */
public interface RefreshHeader {

    View getView();

    /**
     * The pull moved: percent is the pulled distance over the distance that starts the work.
     */
    void onMoving(float percent);

    /**
     * The refresh (or load) started.
     */
    void onStartAnimator();

    /**
     * The refresh (or load) ended.
     */
    void onFinish();
}
