package cn.frank.androidlib.utils.system;

import android.util.Log;

/**
 * Stand-in for cn.frank.androidlib.utils.system.L (private library, not served): debug log.
 */
public class L {

    private static final String TAG = "androidlib";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
