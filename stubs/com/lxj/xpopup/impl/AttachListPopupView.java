// Stand-in for XPopup (com.lxj:xpopup), which no registry serves: the list of choices that opens
// under a view.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * One row per choice (with its icon when iconIds has one at that position), in a card that opens
 * under popupInfo.atView, kept inside the window. A tap on a row reports its position and text,
 * then closes the list.
 */
public class AttachListPopupView extends BasePopupView {

    private final String[] data;
    private final int[] iconIds;
    private OnSelectListener selectListener;

    public AttachListPopupView(Context context, String[] data, int[] iconIds) {
        super(context);
        this.data = data;
        this.iconIds = iconIds;
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    protected int getImplLayoutId() {
        // A fixed 0 here, as the rows are built in code in onCreate(); XPopup's own list inflates
        // its bundled list layout when no layout id is bound.
        return 0;
    }

    @Override
    protected LayoutParams getContainerLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(dp(6));
        list.setBackground(card);
        list.setElevation(dp(4));
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView row = new TextView(getContext());
            row.setText(data[i]);
            row.setTextColor(0xFF333333);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(16), dp(10), dp(16), dp(10));
            if (iconIds != null && i < iconIds.length) {
                row.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                row.setCompoundDrawablePadding(dp(8));
            }
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectListener != null) {
                        selectListener.onSelect(position, data[position]);
                    }
                    dismiss();
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        popupContainer.addView(list);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // This stub always opens below atView and clamps the card inside the window, while
        // XPopup's attach popups open above the view when there is too little room below.
        if (popupInfo.atView == null) {
            return;
        }
        int[] anchor = new int[2];
        int[] self = new int[2];
        popupInfo.atView.getLocationInWindow(anchor);
        getLocationInWindow(self);
        int x = anchor[0] - self[0];
        int y = anchor[1] - self[1] + popupInfo.atView.getHeight();
        x = Math.max(0, Math.min(x, getWidth() - popupContainer.getWidth()));
        y = Math.max(0, Math.min(y, getHeight() - popupContainer.getHeight()));
        popupContainer.setTranslationX(x);
        popupContainer.setTranslationY(y);
    }
}
