/*
 * Callback pair reporting a user-info request's success or failure with a message.
 */
package com.callano.sport.activity.comm;

public interface UserInfoInterface {
    void getUserInfoSuccListener(String msg);

    void getUserInfoErrListener(String errMsg);
}
