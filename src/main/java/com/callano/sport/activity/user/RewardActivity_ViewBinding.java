/*
 * Finds the reward screen's total, amount group and order text in the window and writes them into
 * the activity's fields. It also sends debounced submit clicks to onViewClicked. Unbind clears
 * those fields, removes the submit listener and may run only once.
 */
package com.callano.sport.activity.user;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.sport.R;

/**
 * Binds the total, the amounts and the order text of RewardActivity, and its submit button to
 * onViewClicked.
 */
public class RewardActivity_ViewBinding implements Unbinder {
  private RewardActivity target;

  /**
   * Kept only so that unbind can remove its listener, since the submit button has no field in the
   * activity.
   */
  private View submitView;

  public RewardActivity_ViewBinding(RewardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RewardActivity_ViewBinding(final RewardActivity target, View source) {
    this.target = target;

    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.act_reward_tv_total, "field 'tvTotal'", TextView.class);
    target.rgMoney = Utils.findRequiredViewAsType(source, R.id.act_reward_rg_money, "field 'rgMoney'", RadioGroup.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.act_reward_tv_order, "field 'tvOrder'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.act_reward_tv_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RewardActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotal = null;
    target.rgMoney = null;
    target.tvOrder = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
