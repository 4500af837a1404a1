package cn.frank.androidlib.titlebar.helpImp;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.callano.sport.R;

/**
 * Stand-in for cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp (private library, not served):
 * drives the title bar of layout/lib_title_bar.xml (back view, title, right view).
 */
public class CommonTitleBarHelp {

    public interface LeftClickListener {
        void onLeftClick(View view);
    }

    public interface RightClickListener {
        void onRightClick(View view);
    }

    private final View mTitleBar;
    private final TextView mLeftView;
    private final TextView mTitleView;
    /**
     * The right view: one text view that shows the right text (and an image, when it has one).
     */
    private final TextView mRightView;

    /**
     * The back view finishes the activity until setOnLeftClickListener replaces that.
     */
    public CommonTitleBarHelp(final Activity activity, View titleBar) {
        mTitleBar = titleBar;
        mLeftView = titleBar.findViewById(R.id.lib_title_bar_tv_left);
        mTitleView = titleBar.findViewById(R.id.lib_title_bar_tv_title);
        mRightView = titleBar.findViewById(R.id.lib_title_bar_tv_right);
        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void showTiTleBar() {
        mTitleBar.setVisibility(View.VISIBLE);
    }

    public void hiddenTitleBar() {
        mTitleBar.setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setLeftImageVisibility(int visibility) {
        mLeftView.setVisibility(visibility);
    }

    public void setRightImageVisibility(int visibility) {
        mRightView.setVisibility(visibility);
    }

    public void setRightText(String text) {
        mRightView.setText(text);
    }

    /**
     * @param colorRes a colour resource id
     */
    public void setRightTextColor(int colorRes) {
        mRightView.setTextColor(ContextCompat.getColor(mRightView.getContext(), colorRes));
    }

    public void setOnLeftClickListener(final LeftClickListener listener) {
        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLeftClick(v);
            }
        });
    }

    public void setOnRightClickListener(final RightClickListener listener) {
        mRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightClick(v);
            }
        });
    }
}
