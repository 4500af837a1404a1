/*
 * Finds the nickname edit field and the clear icon in the window and stores both into the
 * activity. Debounced clicks on the icon are routed to onViewClicked, and unbind undoes all of
 * this once.
 */
package com.callano.sport.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.sport.R;

/**
 * Binds the nickname field and the clear icon of UpdateNameActivity; the icon also goes to
 * onViewClicked.
 */
public class UpdateNameActivity_ViewBinding implements Unbinder {
  private UpdateNameActivity target;

  private View ivClearView;

  public UpdateNameActivity_ViewBinding(UpdateNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateNameActivity_ViewBinding(final UpdateNameActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.act_update_name_et_content, "field 'etContent'", EditText.class);
    // One lookup serves both the field and the click route, and castView then checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.act_update_name_iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.act_update_name_iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    // The listener captures the final target and calls the activity directly, not through this
    // binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.ivClear = null;

    // The listener is removed before the reference is dropped, so a view kept after unbind no
    // longer reaches the activity.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
