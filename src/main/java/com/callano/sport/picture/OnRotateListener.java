/*
 * Callback that reports a rotation angle change plus two further float values.
 */
package com.callano.sport.picture;

interface OnRotateListener {
    void onRotate(float deltaAngle, float pre, float w);
}
