// Stand-in for XPopup (com.lxj:xpopup), which no registry serves: the options a popup reads.
package com.lxj.xpopup.core;

import android.view.View;

/**
 * Options of one popup. A popup may change them in its onCreate(); they are read when the event
 * they govern happens.
 */
public class PopupInfo {
    /** The back key closes the popup. */
    public boolean isDismissOnBackPressed = true;
    /** A tap outside the popup's content closes it. */
    public boolean isDismissOnTouchOutside = true;
    /** A bottom popup can be dragged down to close it. */
    public boolean enableDrag = true;
    /** The view an attached popup opens under. */
    public View atView;
}
