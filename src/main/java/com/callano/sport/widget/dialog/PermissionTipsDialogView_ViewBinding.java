/*
 * Binds PermissionTipsDialogView to its layout: tvAgree, the two check boxes and textView3 are
 * stored in the popup's fields. The agree, cancel, agreement and yisi views each get a listener
 * that forwards to onClick. Each clickable view is also kept in a field here so that unbind can
 * remove its listener.
 */
package com.callano.sport.widget.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.sport.R;

public class PermissionTipsDialogView_ViewBinding implements Unbinder {
  private PermissionTipsDialogView target;

  private View tvAgreeView;

  private View btnCancelView;

  private View userAgreementView;

  private View userYisiView;

  public PermissionTipsDialogView_ViewBinding(PermissionTipsDialogView target) {
    this(target, target);
  }

  public PermissionTipsDialogView_ViewBinding(final PermissionTipsDialogView target, View source) {
    this.target = target;

    View view;
    // The agree view is both a field and a click target; castView checks it is a LinearLayout,
    // matching the field type in the popup.
    view = Utils.findRequiredView(source, R.id.diolog_permission_tips_btn_agree2, "field 'tvAgree' and method 'onClick'");
    target.tvAgree = Utils.castView(view, R.id.diolog_permission_tips_btn_agree2, "field 'tvAgree'", LinearLayout.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are only stored, and no click listener is set on them here.
    target.checkBox3 = Utils.findRequiredViewAsType(source, R.id.checkBox3, "field 'checkBox3'", CheckBox.class);
    target.checkBox2 = Utils.findRequiredViewAsType(source, R.id.checkBox2, "field 'checkBox2'", CheckBox.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    // Cancel and the two link views are click targets only, so they are looked up without a cast.
    view = Utils.findRequiredView(source, R.id.diolog_permission_tips_btn_cancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diolog_permission_tips_tv_user_Agreement, "method 'onClick'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diolog_permission_tips_tv_user_yisi, "method 'onClick'");
    userYisiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PermissionTipsDialogView target = this.target;
    // Clearing target first makes a second unbind throw here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAgree = null;
    target.checkBox3 = null;
    target.checkBox2 = null;
    target.textView3 = null;

    // Each of the four listeners is removed and its view reference dropped, so these views no
    // longer call back into the popup.
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    userYisiView.setOnClickListener(null);
    userYisiView = null;
  }
}
