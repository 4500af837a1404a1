/*
 * Fills FeedbackActivity's four view fields from its layout and routes clicks on the feedback
 * image and the submit button to onClicked, which tells them apart by view id. The image and the
 * button are each looked up once and then cast, so one lookup serves both the field and the
 * listener. unbind nulls the fields, removes the listeners, and throws if called a second time.
 */
package com.callano.sport.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.sport.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Kept apart from the activity's field so unbind can still remove the listener after nulling
   * that field.
   */
  private View ivFeedbackImgView;

  private View submitBtnView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, and appears in the exception thrown if
    // the view is missing or of another type.
    view = Utils.findRequiredView(source, R.id.act_feedback_iv_img, "field 'ivFeedbackImg' and method 'onClicked'");
    target.ivFeedbackImg = Utils.castView(view, R.id.act_feedback_iv_img, "field 'ivFeedbackImg'", ImageView.class);
    ivFeedbackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.tvContentNumber = Utils.findRequiredViewAsType(source, R.id.act_feedback_tv_contentNumber, "field 'tvContentNumber'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.act_feedback_et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_feedback_btn_submit, "field 'submitBtn' and method 'onClicked'");
    target.submitBtn = Utils.castView(view, R.id.act_feedback_btn_submit, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFeedbackImg = null;
    target.tvContentNumber = null;
    target.etContent = null;
    target.submitBtn = null;

    ivFeedbackImgView.setOnClickListener(null);
    ivFeedbackImgView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
