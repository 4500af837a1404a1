package com.callano.sport.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.sport.R;

/**
 * Butter Knife binding for FindPwdActivity. The constructor finds the six views under the given
 * root, assigns them to the activity's fields, and wires the two clickable views to onClicked
 * through debouncing listeners. unbind clears those fields and listeners, and it may be called
 * only once.
 */
public class FindPwdActivity_ViewBinding implements Unbinder {
  private FindPwdActivity target;

  private View getCodeTvView;
  private View findPwdTvView;

  public FindPwdActivity_ViewBinding(FindPwdActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FindPwdActivity_ViewBinding(final FindPwdActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.act_find_pwd_et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.act_find_pwd_et_code, "field 'etCode'", EditText.class);
    // The view is kept in a field so unbind can later remove its click listener.
    view = Utils.findRequiredView(source, R.id.act_find_pwd_tv_getCode, "field 'getCodeTv' and method 'onClicked'");
    target.getCodeTv = Utils.castView(view, R.id.act_find_pwd_tv_getCode, "field 'getCodeTv'", TextView.class);
    getCodeTvView = view;
    // The debouncing listener drops a repeat click that arrives before the first has been handled,
    // so one quick double tap cannot start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.act_find_pwd_et_newPwd, "field 'etNewPwd'", EditText.class);
    target.etSurePwd = Utils.findRequiredViewAsType(source, R.id.act_find_pwd_et_surePwd, "field 'etSurePwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_find_pwd_tv_findPwd, "field 'tvLogin' and method 'onClicked'");
    target.tvLogin = Utils.castView(view, R.id.act_find_pwd_tv_findPwd, "field 'tvLogin'", TextView.class);
    findPwdTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindPwdActivity target = this.target;
    // A second call throws because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.getCodeTv = null;
    target.etNewPwd = null;
    target.etSurePwd = null;
    target.tvLogin = null;

    getCodeTvView.setOnClickListener(null);
    getCodeTvView = null;
    findPwdTvView.setOnClickListener(null);
    findPwdTvView = null;
  }
}
