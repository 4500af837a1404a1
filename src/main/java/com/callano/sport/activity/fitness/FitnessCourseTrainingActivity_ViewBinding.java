/*
 * Wires the training layout into the fields of FitnessCourseTrainingActivity: six views are looked
 * up by id and the quit view's clicks are routed to onViewClicked. The quit view is kept in
 * viewBack so unbind can detach its listener, and unbind clears all six fields as well.
 */
package com.callano.sport.activity.fitness;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.callano.sport.R;

/**
 * Binds the title, progress bars, animation, action texts and countdown of
 * FitnessCourseTrainingActivity, and sends the quit view to onViewClicked.
 */
public class FitnessCourseTrainingActivity_ViewBinding implements Unbinder {
  private FitnessCourseTrainingActivity target;

  private View viewBack;

  public FitnessCourseTrainingActivity_ViewBinding(FitnessCourseTrainingActivity target) {
    // Using the decor view searches the whole window for the ids below.
    this(target, target.getWindow().getDecorView());
  }

  public FitnessCourseTrainingActivity_ViewBinding(final FitnessCourseTrainingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the quoted field if the id is absent or
    // the view is of another type, so a layout change that breaks a binding fails on the first
    // open.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.act_fitness_course_training_tv_title, "field 'tvTitle'", TextView.class);
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.act_fitness_course_training_rv_progress, "field 'rvProgress'", RecyclerView.class);
    target.lavAction = Utils.findRequiredViewAsType(source, R.id.act_fitness_course_training_lav_action, "field 'lavAction'", LottieAnimationView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.act_fitness_course_training_tv_index, "field 'tvIndex'", TextView.class);
    target.tvActionName = Utils.findRequiredViewAsType(source, R.id.act_fitness_course_training_tv_actionName, "field 'tvActionName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.act_fitness_course_training_tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_fitness_course_training_iv_back, "method 'onViewClicked'");
    viewBack = view;
    // Debounced, so a quick double tap cannot open the quit dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FitnessCourseTrainingActivity target = this.target;
    // Binding state is single-use: calling unbind again throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvProgress = null;
    target.lavAction = null;
    target.tvIndex = null;
    target.tvActionName = null;
    target.tvTime = null;

    // Detaching the listener drops the reference from the view back to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
