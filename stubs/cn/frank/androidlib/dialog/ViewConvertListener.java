package cn.frank.androidlib.dialog;

/**
 * Stand-in for cn.frank.androidlib.dialog.ViewConvertListener (private library, not served): fills in
 * the views of a CommonDialog's layout once it is inflated.
 */
public interface ViewConvertListener {
    void convertView(ViewHolder holder, BaseDialog dialog);
}
