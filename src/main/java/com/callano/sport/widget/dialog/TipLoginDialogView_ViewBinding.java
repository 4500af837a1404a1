/*
 * Sets the two buttons of TipLoginDialogView to call its onClick through debounced listeners, and
 * clears them again on unbind.
 */
package com.callano.sport.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.sport.R;

/**
 * Binds the two buttons of TipLoginDialogView to its onClick. Both views are required.
 */
public class TipLoginDialogView_ViewBinding implements Unbinder {
  private TipLoginDialogView target;

  private View loginView;

  private View laterView;

  public TipLoginDialogView_ViewBinding(TipLoginDialogView target) {
    // Searches the dialog's own view tree.
    this(target, target);
  }

  public TipLoginDialogView_ViewBinding(final TipLoginDialogView target, View source) {
    this.target = target;

    View view;
    // Throws when the login button is missing, and names onClick as the method that needed it.
    view = Utils.findRequiredView(source, R.id.dialog_tip_login_tv_login, "method 'onClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_tip_login_tv_later, "method 'onClick'");
    laterView = view;
    // Debounced, so a double tap on later calls onClose only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TipLoginDialogView target = this.target;
    // Unbinding a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    loginView.setOnClickListener(null);
    loginView = null;
    laterView.setOnClickListener(null);
    laterView = null;
  }
}
