/*
 * Connects SportRecordActivity to its layout. It assigns the tab strip, pager and title from views
 * found by id. Clicks on both the title and the back icon go through debouncing listeners to the
 * activity's single onClick, which tells them apart by id. unbind clears the fields and both
 * listeners, and throws if called twice.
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

public class SportRecordActivity_ViewBinding implements Unbinder {
  private SportRecordActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; ivBackView below serves the same
   * purpose.
   */
  private View tvTitleView;

  private View ivBackView;

  public SportRecordActivity_ViewBinding(SportRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SportRecordActivity_ViewBinding(final SportRecordActivity target, View source) {
    this.target = target;

    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.activity_sport_record_pager_indicator, "field 'mViewPagerIndicator'", ViewPagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_sport_record_vp, "field 'mViewPager'", ViewPager.class);
    View view;
    // The title is both a field and a click source, so it is found once, cast to TextView for the
    // field (throwing if the type differs), and kept for unbind.
    view = Utils.findRequiredView(source, R.id.activity_sport_record_tvTitle, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.activity_sport_record_tvTitle, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_sport_record_ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SportRecordActivity target = this.target;
    // target doubles as the bound flag: null means the bindings are already cleared, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPagerIndicator = null;
    target.mViewPager = null;
    target.tvTitle = null;

    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
