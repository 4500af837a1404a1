/*
 * Lets ad code tell its caller an ad closed or was clicked.
 */
package com.callano.sport.utils;

public interface ADCallBack {
    void onClose();
    void onClick();

}
