/*
 * Connects a BodyDataActivity to its layout. The constructor looks up three required text views
 * and stores them in the activity's fields. It then wires the height and weight rows so that a
 * click on either calls the activity's onViewClicked with the clicked view. unbind reverses all of
 * this and may run only once. The one-argument constructor binds against the window's decor view,
 * so the activity's content view must already be set.
 */
package com.callano.sport.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.sport.R;

public class BodyDataActivity_ViewBinding implements Unbinder {
  private BodyDataActivity target;

  /**
   * Held only so unbind can detach the height row's listener; the row itself is never stored on
   * the activity.
   */
  private View llHeightView;

  private View llWeightView;

  public BodyDataActivity_ViewBinding(BodyDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BodyDataActivity_ViewBinding(final BodyDataActivity target, View source) {
    this.target = target;

    View view;
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.act_body_data_tvWeight, "field 'tvWeight'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.act_body_data_tvHeight, "field 'tvHeight'", TextView.class);
    target.tvBMI = Utils.findRequiredViewAsType(source, R.id.act_body_data_tvBMI, "field 'tvBMI'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_body_data_llHeight, "method 'onViewClicked'");
    llHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_body_data_llWeight, "method 'onViewClicked'");
    llWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BodyDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeight = null;
    target.tvHeight = null;
    target.tvBMI = null;

    // The listeners capture the activity, so clearing them before dropping the row references
    // stops the rows from holding on to it after unbind.
    llHeightView.setOnClickListener(null);
    llHeightView = null;
    llWeightView.setOnClickListener(null);
    llWeightView = null;
  }
}
