/*
 * Looks up the pager of SportStaticActivity by id on binding and clears the field again on unbind;
 * a second unbind throws.
 */
package com.callano.sport.activity.sport;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callano.sport.R;

/**
 * Binds the pager of SportStaticActivity.
 */
public class SportStaticActivity_ViewBinding implements Unbinder {
  private SportStaticActivity target;

  public SportStaticActivity_ViewBinding(SportStaticActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SportStaticActivity_ViewBinding(SportStaticActivity target, View source) {
    this.target = target;

    // Throws an IllegalStateException naming mViewPager if the id is missing or is not a
    // ViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_sport_static_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SportStaticActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
