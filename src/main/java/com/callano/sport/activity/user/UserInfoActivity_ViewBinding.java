/*
 * Connects UserInfoActivity's view fields to views found under a given root view, and routes
 * clicks on four views to the activity's onViewClicked. The constructor looks up each view by id
 * and assigns it to the activity. It also keeps the clickable views in its own fields so unbind
 * can detach their listeners. unbind may run only once: it nulls the activity's view fields and
 * listeners so nothing keeps pointing at the activity.
 */
package com.callano.sport.activity.user;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.frank.androidlib.widget.CircleImageView;

import com.callano.sport.R;
import com.daivd.chart.core.LineChart;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which is how a second unbind call is detected.
   */
  private UserInfoActivity target;

  /**
   * These views are held only so unbind can remove their listeners; only the follow view is also
   * stored in an activity field.
   */
  private View focusView;

  private View backView;

  private View fansNumberView;

  private View focusNumberView;

  /**
   * Binds against the window's decor view, so every id must be present in the activity's whole
   * view tree, which means the content view must be set before this runs.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws IllegalStateException, naming the field, when the id
    // is missing or the view has the wrong type, so a layout change fails here at bind time.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.act_userinfo_tv_name, "field 'tvName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.act_userinfo_tv_des, "field 'tvDes'", TextView.class);
    target.tvFansNumber = Utils.findRequiredViewAsType(source, R.id.act_userinfo_tv_fansNumber, "field 'tvFansNumber'", TextView.class);
    target.tvFocusNumber = Utils.findRequiredViewAsType(source, R.id.act_userinfo_tv_focusNumber, "field 'tvFocusNumber'", TextView.class);
    target.tvLikeNumber = Utils.findRequiredViewAsType(source, R.id.act_userinfo_tv_likeNumber, "field 'tvLikeNumber'", TextView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.act_userinfo_iv_gender, "field 'ivGender'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.act_userinfo_tv_age, "field 'tvAge'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.act_userinfo_tv_location, "field 'tvLocation'", TextView.class);
    target.tvNoHasMedal = Utils.findRequiredViewAsType(source, R.id.act_userinfo_tv_no_hasMedal, "field 'tvNoHasMedal'", TextView.class);
    // The follow view is both a field and a click target, so it is found once, cast separately,
    // and that same instance gets the listener.
    View view = Utils.findRequiredView(source, R.id.act_userinfo_tv_focus, "field 'tvFocus' and method 'onViewClicked'");
    target.tvFocus = Utils.castView(view, R.id.act_userinfo_tv_focus, "field 'tvFocus'", TextView.class);
    focusView = view;
    // DebouncingOnClickListener drops repeat clicks until the main thread re-enables it, so a fast
    // double tap calls onViewClicked once; every listener passes the clicked view so the activity
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hsvHasMedal = Utils.findRequiredViewAsType(source, R.id.act_userinfo_hsv_hasMedal, "field 'hsvHasMedal'", HorizontalScrollView.class);
    target.rvMedalHas = Utils.findRequiredViewAsType(source, R.id.act_userinfo_rv_hasMedal, "field 'rvMedalHas'", RecyclerView.class);
    target.weekLineChart = Utils.findRequiredViewAsType(source, R.id.act_userinfo_lineChart, "field 'weekLineChart'", LineChart.class);
    target.civHeadImg = Utils.findRequiredViewAsType(source, R.id.act_userinfo_civ_headImg, "field 'civHeadImg'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.act_userinfo_iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_userinfo_ll_fansNumber, "method 'onViewClicked'");
    fansNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_userinfo_ll_focusNumber, "method 'onViewClicked'");
    focusNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDes = null;
    target.tvFansNumber = null;
    target.tvFocusNumber = null;
    target.tvLikeNumber = null;
    target.ivGender = null;
    target.tvAge = null;
    target.tvLocation = null;
    target.tvNoHasMedal = null;
    target.tvFocus = null;
    target.hsvHasMedal = null;
    target.rvMedalHas = null;
    target.weekLineChart = null;
    target.civHeadImg = null;

    // Removing the listeners also drops the anonymous classes' captured reference to the activity.
    focusView.setOnClickListener(null);
    focusView = null;
    backView.setOnClickListener(null);
    backView = null;
    fansNumberView.setOnClickListener(null);
    fansNumberView = null;
    focusNumberView.setOnClickListener(null);
    focusNumberView = null;
  }
}
