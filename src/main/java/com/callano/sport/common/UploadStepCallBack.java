package com.callano.sport.common;

/**
 * Called once a step upload is done, skipped or failed, so the caller can go on.
 */
public interface UploadStepCallBack {

    /**
     * Takes no argument, so the caller cannot tell success from failure.
     */
    void toNext();

}
