/*
 * Connects DoubleTipsDialogView to its layout: it assigns the content text view, sends cancel and
 * confirm clicks to its onClick, and in unbind detaches the listeners and drops every reference.
 */
package com.callano.sport.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.sport.R;

/**
 * Binds the content text of DoubleTipsDialogView and sends both buttons to onClick. Every view is
 * required, so a layout missing one fails at bind time.
 */
public class DoubleTipsDialogView_ViewBinding implements Unbinder {
  private DoubleTipsDialogView target;

  private View tvCancelView;

  private View tvSubmitView;

  public DoubleTipsDialogView_ViewBinding(DoubleTipsDialogView target) {
    // Uses the dialog as both the target and the view tree that is searched.
    this(target, target);
  }

  public DoubleTipsDialogView_ViewBinding(final DoubleTipsDialogView target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent or is not a TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.dialog_double_tips_tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_double_tips_tv_cancel, "method 'onClick'");
    tvCancelView = view;
    // Debounced, so a fast double tap on cancel reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_double_tips_tv_submit, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoubleTipsDialogView target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field and both listeners lets the views be collected without the dialog keeping
    // them alive.
    target.tvContent = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
