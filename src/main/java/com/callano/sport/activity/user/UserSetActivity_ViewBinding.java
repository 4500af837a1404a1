/*
 * Connects UserSetActivity to its layout. It finds each view by id in the source view, stores the
 * switch and the permission row in the activity's fields, and gives every row a click listener
 * that forwards to onViewClicked. The clicked views are also kept in this object's own fields, so
 * unbind can detach their listeners and drop every reference. The one-argument constructor
 * searches the window's decor view, so the activity's content must already be set when it runs.
 */
package com.callano.sport.activity.user;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.sport.R;

/**
 * Binds the step-service switch and the rows of UserSetActivity; every row goes to onViewClicked.
 */
public class UserSetActivity_ViewBinding implements Unbinder {
  private UserSetActivity target;

  private View llPermissionView;

  private View bodyDataView;

  private View nicknameView;

  private View desView;

  private View userInfoListView;

  private View feedbackView;

  private View xyView;

  private View yinsiView;

  public UserSetActivity_ViewBinding(UserSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserSetActivity_ViewBinding(final UserSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView, findRequiredViewAsType and castView throw IllegalStateException naming the
    // field or method when an id is missing or has the wrong type. The switch gets no click
    // listener here; the activity adds its checked listener in initView.
    target.swStep = Utils.findRequiredViewAsType(source, R.id.act_user_set_sw_step, "field 'swStep'", SwitchCompat.class);
    // The permission row is both a field and a click target, so the one found view is cast to
    // LinearLayout for the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_permission, "field 'llPermission' and method 'onViewClicked'");
    target.llPermission = Utils.castView(view, R.id.act_user_set_ll_permission, "field 'llPermission'", LinearLayout.class);
    llPermissionView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_bodyData, "method 'onViewClicked'");
    bodyDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_nickname, "method 'onViewClicked'");
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_des, "method 'onViewClicked'");
    desView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_userInfoList, "method 'onViewClicked'");
    userInfoListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_feedback, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_xy, "method 'onViewClicked'");
    xyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_yinsi, "method 'onViewClicked'");
    yinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserSetActivity target = this.target;
    // A second unbind fails at once instead of running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields and each row's listener lets the views and the activity be
    // released separately after unbinding.
    target.swStep = null;
    target.llPermission = null;

    llPermissionView.setOnClickListener(null);
    llPermissionView = null;
    bodyDataView.setOnClickListener(null);
    bodyDataView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    desView.setOnClickListener(null);
    desView = null;
    userInfoListView.setOnClickListener(null);
    userInfoListView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    xyView.setOnClickListener(null);
    xyView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;
  }
}
