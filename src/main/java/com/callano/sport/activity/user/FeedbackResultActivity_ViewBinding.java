/*
 * Binds FeedbackResultActivity's single button so that a click calls onClicked. The activity has
 * no bound fields, so only the listener is stored and later cleared. A second call to unbind
 * throws IllegalStateException.
 */
package com.callano.sport.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.sport.R;

public class FeedbackResultActivity_ViewBinding implements Unbinder {
  private FeedbackResultActivity target;

  /**
   * Held only so unbind can detach the listener.
   */
  private View resultSubmitView;

  public FeedbackResultActivity_ViewBinding(FeedbackResultActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackResultActivity_ViewBinding(final FeedbackResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.act_feedback_result_btn_submit, "method 'onClicked'");
    resultSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    resultSubmitView.setOnClickListener(null);
    resultSubmitView = null;
  }
}
