package cn.frank.androidlib.dialog;

/**
 * Stand-in for cn.frank.androidlib.dialog.CommonDialog (private library, not served): a BaseDialog for
 * any layout, whose views a ViewConvertListener fills in.
 */
public class CommonDialog extends BaseDialog {

    private int mLayoutId;
    private ViewConvertListener mConvertListener;

    public static CommonDialog newInstance() {
        return new CommonDialog();
    }

    public CommonDialog setLayoutId(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    public CommonDialog setConvertListener(ViewConvertListener convertListener) {
        mConvertListener = convertListener;
        return this;
    }

    @Override
    public int getLayoutId() {
        return mLayoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        if (mConvertListener != null) {
            mConvertListener.convertView(holder, dialog);
        }
    }
}
