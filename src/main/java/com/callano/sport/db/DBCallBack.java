/*
 * Callback contract for asynchronous database writes, with one method per outcome.
 */
package com.callano.sport.db;

public interface DBCallBack {

    /**
     * 事务执行成功
     */
    void success();

    /**
     * 事务执行失败
     */
    void failure();
}
