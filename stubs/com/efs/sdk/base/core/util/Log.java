// Stand-in for the EFS SDK's logger (com.efs.sdk.base.core.util.Log), served only inside an SDK
// with Android-only native code: hands the message on to android.util.Log.
package com.efs.sdk.base.core.util;

public class Log {

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
