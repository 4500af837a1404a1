/*
 * Assigns the dialog's tvTitle and rvTarget fields and gives cancel and submit debouncing
 * listeners that both call target.onClick, which tells them apart by id. unbind clears the fields
 * and the listeners, and can run only once.
 */
package com.callano.sport.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.sport.R;

/**
 * Binds the title and goal list of TodayTargetDialogView and sends cancel and confirm to onClick.
 * Every view is required, so a layout missing one fails at bind time.
 */
public class TodayTargetDialogView_ViewBinding implements Unbinder {
  private TodayTargetDialogView target;

  private View tvCancelView;

  private View tvSubmitView;

  public TodayTargetDialogView_ViewBinding(TodayTargetDialogView target) {
    this(target, target);
  }

  public TodayTargetDialogView_ViewBinding(final TodayTargetDialogView target, View source) {
    this.target = target;

    View view;
    // The fields are assigned directly, so they must stay package-visible in the dialog.
    // findRequiredViewAsType also checks the class of each view.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_today_target_tv_title, "field 'tvTitle'", TextView.class);
    target.rvTarget = Utils.findRequiredViewAsType(source, R.id.dialog_today_target_rv, "field 'rvTarget'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_today_target_tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_today_target_tv_submit, "method 'onClick'");
    tvSubmitView = view;
    // Debounced like cancel, so a quick double tap on submit calls onFinish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TodayTargetDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second call throws.
    this.target = null;

    // After unbind, code that touches tvTitle or rvTarget gets a NullPointerException.
    target.tvTitle = null;
    target.rvTarget = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
