/*
 * Connects UpdateDesActivity's etContent and ivClear fields and its onViewClicked handler to views
 * in the activity's layout, and undoes that connection in unbind. The one-argument constructor
 * searches the window's decor view. The field view2131296728 keeps the clear icon so that unbind
 * can detach its click listener.
 */
package com.callano.sport.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.sport.R;

public class UpdateDesActivity_ViewBinding implements Unbinder {
  private UpdateDesActivity target;

  private View view2131296728;

  public UpdateDesActivity_ViewBinding(UpdateDesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateDesActivity_ViewBinding(final UpdateDesActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.act_update_name_et_content, "field 'etContent'", EditText.class);
    // findRequiredView throws if the id is absent, so a layout without the clear icon fails at
    // bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.act_update_name_iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.act_update_name_iv_clear, "field 'ivClear'", ImageView.class);
    view2131296728 = view;
    // Clicks pass through ButterKnife's DebouncingOnClickListener before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateDesActivity target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.ivClear = null;

    view2131296728.setOnClickListener(null);
    view2131296728 = null;
  }
}
