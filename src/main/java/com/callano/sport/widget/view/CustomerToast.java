package com.callano.sport.widget.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.callano.sport.R;

/**
 * Static helper; it holds no state.
 */
public class CustomerToast {

    /**
     * Shows msg in the middle of the screen with a success or fail mark. A null or empty msg
     * (often an error's getMessage()) shows nothing.
     */
    public static void showToast(Context context, String msg, boolean success) {
        // A null context is ignored as well, so a call from a detached screen shows nothing.
        if (context == null || msg == null || msg.isEmpty()) {
            return;
        }
        // Uses the application context for the toast itself. The view set below replaces the one
        // makeText built.
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        // Inflated with the caller's context so its theme applies. With no parent, the root's
        // layout params are ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_customer_toast, null);
        TextView tvMark = view.findViewById(R.id.layout_customer_toast_tv_mark);
        tvMark.setText(success ? "✓" : "✕");
        tvMark.setBackgroundResource(success ? R.drawable.shape_customer_toast_success : R.drawable.shape_customer_toast_fail);
        ((TextView) view.findViewById(R.id.layout_customer_toast_tv_msg)).setText(msg);
        toast.setView(view);
        // Centred on screen with no offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
