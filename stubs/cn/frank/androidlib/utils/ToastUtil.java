package cn.frank.androidlib.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Stand-in for cn.frank.androidlib.utils.ToastUtil (private library, not served): short toasts in
 * the middle of the screen. The library's base activities and fragments hand it the application
 * context, since the app calls it without one.
 */
public class ToastUtil {

    private static Context sContext;

    /**
     * Keeps the application context; called by the library's base screens when they start.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void showMidleToast(String message) {
        Toast toast = Toast.makeText(sContext, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
