/*
 * Callback contract for updated step totals, reported separately for walking and running.
 */
package com.callano.sport.utils;

public interface OnStepCounterListener {
    // 散步步数变化
    public void onChangeStepCounter(int stepCounter);

    // 跑步步数变化
    public void onChangeRunStepCounter(int stepCounter);
}
