/*
 * Connects SportRankingMoreActivity to its layout. It looks up the tab strip, pager and title by
 * id, assigns them to the activity's fields, and routes clicks on the back icon to onViewClicked
 * through a debouncing listener. unbind reverses all of it and may run only once.
 */
package com.callano.sport.activity.sport;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.frank.androidlib.widget.viewpagerindicator.ViewPagerIndicator;

import com.callano.sport.R;

public class SportRankingMoreActivity_ViewBinding implements Unbinder {
  private SportRankingMoreActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View ivBackView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  public SportRankingMoreActivity_ViewBinding(SportRankingMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the view is missing or of another type, naming the field or
   * method in the message.
   */
  public SportRankingMoreActivity_ViewBinding(final SportRankingMoreActivity target, View source) {
    this.target = target;

    target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.act_common_ranking_vpIndicator, "field 'viewPagerIndicator'", ViewPagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_common_ranking_vp, "field 'mViewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.act_common_ranking_tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.act_common_ranking_iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SportRankingMoreActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws, so callers must
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerIndicator = null;
    target.mViewPager = null;
    target.tvTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
