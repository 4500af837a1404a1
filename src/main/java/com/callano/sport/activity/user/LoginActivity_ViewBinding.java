/*
 * Finds the login screen's views in the window and stores six of them into the activity's fields.
 * It also wires six clickable views to one handler through debouncing listeners. Views that need
 * only a click and no field are held in this object's own fields, so that unbind can remove their
 * listeners. Unbind clears the activity fields and the listeners in one pass, and it may run only
 * once.
 */
package com.callano.sport.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.sport.R;

/**
 * Binds LoginActivity: the two login buttons, the phone and password fields and the agreement box. Every
 * click, including close, forgotten password and the two agreement links, goes to onClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of these view fields holds a clicked view only so that unbind can detach its listener;
   * none of them is handed to the activity.
   */
  private View tvWxLoginView;

  private View tvLoginView;

  private View closeView;

  private View forgetPwdView;

  private View xyView;

  private View yinsiView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final because the anonymous listeners below capture it and call the activity
   * directly.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception ButterKnife throws when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.act_login_tv_wxLogin, "field 'tvWxLogin' and method 'onClicked'");
    // castView checks the found view against TextView and reports the same id if the type does not
    // match.
    target.tvWxLogin = Utils.castView(view, R.id.act_login_tv_wxLogin, "field 'tvWxLogin'", TextView.class);
    tvWxLoginView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a fast double tap calls onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The account area is bound for its field only and gets no click listener.
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.act_login_ll_account, "field 'llAccount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.act_login_tv_login, "field 'tvLogin' and method 'onClicked'");
    target.tvLogin = Utils.castView(view, R.id.act_login_tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.act_login_et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.act_login_et_pwd, "field 'etPwd'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.act_login_cb_agree, "field 'checkBox'", CheckBox.class);
    // Close, forgotten password and the two agreement links have no field in the activity, only
    // the click route.
    view = Utils.findRequiredView(source, R.id.act_login_iv_close, "method 'onClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_tv_forgetPwd, "method 'onClicked'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_xy, "method 'onClicked'");
    xyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_yinsi, "method 'onClicked'");
    yinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWxLogin = null;
    target.llAccount = null;
    target.tvLogin = null;
    target.etPhone = null;
    target.etPwd = null;
    target.checkBox = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // activity no longer calls onClicked on it.
    tvWxLoginView.setOnClickListener(null);
    tvWxLoginView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    xyView.setOnClickListener(null);
    xyView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;
  }
}
