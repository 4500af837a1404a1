/*
 * Binds the activity's annotated view fields and its back-button click. The constructor looks each
 * view up in the source view, which defaults to the window's decor view, and forwards back-button
 * clicks to onViewClicked. unbind clears the fields and the listener, and it may be called only
 * once.
 */
package com.callano.sport.activity.fitness;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.callano.sport.R;

public class FitnessCourseActionDetailActivity_ViewBinding implements Unbinder {
  private FitnessCourseActionDetailActivity target;

  /**
   * Keeps the back button so unbind can detach its listener.
   */
  private View view7f090081;

  public FitnessCourseActionDetailActivity_ViewBinding(
      FitnessCourseActionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FitnessCourseActionDetailActivity_ViewBinding(final FitnessCourseActionDetailActivity target,
                                                       View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so any
    // layout change must keep these ids and types.
    target.ivActionImg = Utils.findRequiredViewAsType(source, R.id.act_fitness_course_action_detail_ivActionImg, "field 'ivActionImg'", LottieAnimationView.class);
    target.tvActionName = Utils.findRequiredViewAsType(source, R.id.act_fitness_course_action_detail_tv_actionName, "field 'tvActionName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.act_fitness_course_action_detail_tv_time, "field 'tvTime'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.act_fitness_course_action_detail_tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_fitness_course_action_detail_iv_back, "method 'onViewClicked'");
    view7f090081 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FitnessCourseActionDetailActivity target = this.target;
    // The target is nulled right after this check, so a second unbind call fails here instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivActionImg = null;
    target.tvActionName = null;
    target.tvTime = null;
    target.tvDes = null;

    view7f090081.setOnClickListener(null);
    view7f090081 = null;
  }
}
