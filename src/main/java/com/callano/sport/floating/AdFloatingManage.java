/*
 * Manages one floating ad badge per activity. add must run first: it inflates the badge into the
 * activity's content frame, hidden. updateContent copies the ad entries in,
 * showOrUpdateFloatContent sets the title from the first entry, and show or hide toggles
 * visibility. Every method after add checks mFloatView, so calls made before add do nothing.
 */
package com.callano.sport.floating;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callano.sport.R;
import com.callano.sport.bean.CustomerAdInfo;
import com.callano.sport.utils.AdUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The floating ad badge laid over an activity's content, above the tab bar. A tap opens the ad
 * (AdUtils.openAd); its close mark hides it.
 */
public class AdFloatingManage {

    private static final String TAG = "AdFloatingManage";

    private final Activity mActivity;
    private View mFloatView;
    private TextView tvTitle;
    private final List<CustomerAdInfo> mAdInfoList = new ArrayList<>();

    public AdFloatingManage(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Adds the badge, hidden, to the activity's content view. A second call adds nothing.
     */
    public void add() {
        if (mFloatView != null) {
            return;
        }
        FrameLayout content = mActivity.findViewById(android.R.id.content);
        // Inflated with the content frame for its layout parameters but not attached, so the
        // listeners are set before addView puts it on screen.
        mFloatView = LayoutInflater.from(mActivity).inflate(R.layout.layout_ad_floating, content, false);
        tvTitle = mFloatView.findViewById(R.id.layout_ad_floating_tv_title);
        mFloatView.setVisibility(View.GONE);
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdUtils.openAd();
            }
        });
        mFloatView.findViewById(R.id.layout_ad_floating_tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only hides the badge; it stays in the layout, so a later show brings it
                // back.
                hide();
            }
        });
        content.addView(mFloatView);
    }

    public void updateContent(List<CustomerAdInfo> adInfoList) {
        // The entries are copied, so later changes to the caller's list do not reach the badge;
        // null leaves it with no entries.
        mAdInfoList.clear();
        if (adInfoList != null) {
            mAdInfoList.addAll(adInfoList);
        }
    }

    /**
     * Shows the first entry's title, or "福利" when it has none.
     */
    public void showOrUpdateFloatContent() {
        // Without add, or with no entries, the title keeps its last text.
        if (mFloatView == null || mAdInfoList.isEmpty()) {
            return;
        }
        CustomerAdInfo adInfo = mAdInfoList.get(0);
        // Only the text changes; the badge stays hidden until show is called.
        tvTitle.setText(TextUtils.isEmpty(adInfo.title) ? mActivity.getString(R.string.start_float_ad_default) : adInfo.title);
    }

    public boolean isShown() {
        return mFloatView != null && mFloatView.getVisibility() == View.VISIBLE;
    }

    public void show() {
        if (mFloatView != null) {
            mFloatView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (mFloatView != null) {
            mFloatView.setVisibility(View.GONE);
        }
    }
}
