/*
 * Finds MainActivity's view pager, radio group and three tab buttons by resource id and stores
 * them in the activity's fields; unbind clears them again.
 */
package com.callano.sport.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.frank.androidlib.widget.NoScrollViewPager;

import com.callano.sport.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the content
    // layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type, naming the field
    // in the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_main_vp, "field 'mViewPager'", NoScrollViewPager.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.act_main_tab_rg, "field 'mRadioGroup'", RadioGroup.class);
    target.mRbSport = Utils.findRequiredViewAsType(source, R.id.act_main_tab_rb_sport, "field 'mRbSport'", RadioButton.class);
    target.mRbMine = Utils.findRequiredViewAsType(source, R.id.act_main_tab_rb_mine, "field 'mRbMine'", RadioButton.class);
    target.mRbFitness = Utils.findRequiredViewAsType(source, R.id.act_main_tab_rb_fitness, "field 'mRbFitness'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mRadioGroup = null;
    target.mRbSport = null;
    target.mRbMine = null;
    target.mRbFitness = null;
  }
}
