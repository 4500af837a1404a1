package com.callano.sport.utils;

/**
 * The unlock dialog hands its "watch" button to this callback.
 */
public interface DialogCallback {

    /**
     * Implementations may block, so callers must catch or declare InterruptedException.
     */
    void toPlayAD() throws InterruptedException;

}
