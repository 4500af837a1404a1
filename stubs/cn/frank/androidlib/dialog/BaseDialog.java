package cn.frank.androidlib.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Stand-in for cn.frank.androidlib.dialog.BaseDialog (private library, not served): a DialogFragment
 * that shows a layout, either centred or at the bottom, with side margins, dim and window animation.
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * Side margin in dp.
     */
    private int mMargin;
    private float mDimAmount = 0.5f;
    private boolean mShowBottom;
    private boolean mOutCancel = true;
    private int mAnimStyle;

    public abstract int getLayoutId();

    public abstract void convertView(ViewHolder holder, BaseDialog dialog);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = mDimAmount;
        params.gravity = mShowBottom ? Gravity.BOTTOM : Gravity.CENTER;
        float density = getResources().getDisplayMetrics().density;
        params.width = getResources().getDisplayMetrics().widthPixels - 2 * (int) (mMargin * density + 0.5f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (mAnimStyle != 0) {
            params.windowAnimations = mAnimStyle;
        }
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCancelable(mOutCancel);
    }

    public BaseDialog setMargin(int margin) {
        mMargin = margin;
        return this;
    }

    public BaseDialog setDimAmout(float dimAmount) {
        mDimAmount = dimAmount;
        return this;
    }

    public BaseDialog setShowBottom(boolean showBottom) {
        mShowBottom = showBottom;
        return this;
    }

    /**
     * @param outCancel false: only the dialog's own buttons close it
     */
    public BaseDialog setOutCancel(boolean outCancel) {
        mOutCancel = outCancel;
        return this;
    }

    public BaseDialog setAnimStyle(int animStyle) {
        mAnimStyle = animStyle;
        return this;
    }

    public BaseDialog show(FragmentManager manager) {
        show(manager, getClass().getName());
        return this;
    }
}
