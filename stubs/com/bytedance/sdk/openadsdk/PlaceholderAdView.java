// Part of the stand-ins for the CSJ (Pangle) ad SDK com.bytedance.sdk.openadsdk and the Kuaishou ad SDK
// com.kwad.sdk.api (which uses it too): the plain view every ad
// shows, as nothing is fetched from an ad network. A coloured box with the word "AD", where a tap is a
// click on the ad, and a corner word (skip or close).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.callano.sport.R;

public class PlaceholderAdView extends FrameLayout {

    public interface Events {
        void onShow();

        void onTap();

        void onCorner();
    }

    private final Events events;
    private boolean shown = false;

    public PlaceholderAdView(Context context, int cornerWord, Events events) {
        super(context);
        this.events = events;
        setId(R.id.ad_box);
        setBackgroundColor(ContextCompat.getColor(context, R.color.ad_box));
        setOnClickListener(v -> events.onTap());
        TextView word = new TextView(context);
        word.setText(R.string.ad_word);
        word.setTextColor(ContextCompat.getColor(context, R.color.ad_text));
        word.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        addView(word, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView corner = new TextView(context);
        corner.setId(R.id.ad_corner);
        corner.setText(cornerWord);
        corner.setTextColor(ContextCompat.getColor(context, R.color.ad_text));
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        corner.setPadding(padding, padding, padding, padding);
        corner.setOnClickListener(v -> events.onCorner());
        addView(corner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /**
     * The ad is shown once its view is first on screen.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!shown) {
            shown = true;
            events.onShow();
        }
    }

    /**
     * Covers the whole activity, as the SDK's own full-screen page does.
     */
    public void showOver(Activity activity) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void close() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
