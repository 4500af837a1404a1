/*
 * Hooks the two buttons of StaticTipLoginDialogView to its onClick and removes those hooks on
 * unbind; no field of the dialog is assigned.
 */
package com.callano.sport.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.sport.R;

/**
 * Binds the two buttons of StaticTipLoginDialogView to its onClick.
 */
public class StaticTipLoginDialogView_ViewBinding implements Unbinder {
  private StaticTipLoginDialogView target;

  private View loginView;

  private View cancelView;

  public StaticTipLoginDialogView_ViewBinding(StaticTipLoginDialogView target) {
    // The dialog serves as its own source of views.
    this(target, target);
  }

  public StaticTipLoginDialogView_ViewBinding(final StaticTipLoginDialogView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the inflated layout.
    view = Utils.findRequiredView(source, R.id.dialog_static_tip_login_tv_login, "method 'onClick'");
    loginView = view;
    // The debouncing listener drops repeat taps until the first one is handled, so the login
    // screen is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_static_tip_login_tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StaticTipLoginDialogView target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    loginView.setOnClickListener(null);
    loginView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
