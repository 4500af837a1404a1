/*
 * Binds UserInfoListDesActivity's four text views from a root view and forwards debounced
 * back-arrow clicks to onViewClicked; unbind nulls the fields and removes the listener, and may be
 * called only once.
 */
package com.callano.sport.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.sport.R;

public class UserInfoListDesActivity_ViewBinding implements Unbinder {
  private UserInfoListDesActivity target;

  private View backView;

  public UserInfoListDesActivity_ViewBinding(UserInfoListDesActivity target) {
    // Binding against the decor view requires the activity's content view to be set first, since
    // each lookup throws if its id is absent.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoListDesActivity_ViewBinding(final UserInfoListDesActivity target, View source) {
    this.target = target;

    target.tvTtile = Utils.findRequiredViewAsType(source, R.id.act_userinfo_list_des_tv_title, "field 'tvTtile'", TextView.class);
    target.tvScenario = Utils.findRequiredViewAsType(source, R.id.act_userinfo_list_des_tv_scenario, "field 'tvScenario'", TextView.class);
    target.tvObjective = Utils.findRequiredViewAsType(source, R.id.act_userinfo_list_des_tv_objective, "field 'tvObjective'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.act_userinfo_list_des_tv_detail, "field 'tvDetail'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.act_userinfo_list_des_ivBack, "method 'onViewClicked'");
    backView = view;
    // The listener captures the activity, so unbind must clear it to release that reference along
    // with the view fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoListDesActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTtile = null;
    target.tvScenario = null;
    target.tvObjective = null;
    target.tvDetail = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
