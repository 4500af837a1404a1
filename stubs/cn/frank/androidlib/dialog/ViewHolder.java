package cn.frank.androidlib.dialog;

import android.view.View;

/**
 * Stand-in for cn.frank.androidlib.dialog.ViewHolder (private library, not served): gives a dialog's
 * ViewConvertListener access to the views of the dialog's layout.
 */
public class ViewHolder {

    private final View mConvertView;

    public ViewHolder(View convertView) {
        mConvertView = convertView;
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        mConvertView.findViewById(viewId).setOnClickListener(listener);
    }
}
