/*
 * Finds UserInfoListActivity's RecyclerView under a root view and routes debounced clicks on the
 * back arrow to onViewClicked; unbind clears both and throws if called a second time.
 */
package com.callano.sport.activity.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.sport.R;

public class UserInfoListActivity_ViewBinding implements Unbinder {
  private UserInfoListActivity target;

  private View backView;

  public UserInfoListActivity_ViewBinding(UserInfoListActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoListActivity_ViewBinding(final UserInfoListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.act_userinfo_list_rvList, "field 'recyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.act_userinfo_list_ivBack, "method 'onViewClicked'");
    // The back view has no activity field, so it is kept here only so unbind can remove its
    // listener.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
