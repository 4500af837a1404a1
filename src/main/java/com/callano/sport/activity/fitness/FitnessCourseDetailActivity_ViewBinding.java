/*
 * Wires the course detail layout into FitnessCourseDetailActivity. The constructor looks up seven
 * views by id into the activity's fields and keeps the two clickable views in viewBack and
 * viewAdd, because unbind needs them again to detach their listeners. unbind clears every field
 * and listener and may run only once for each binding.
 */
package com.callano.sport.activity.fitness;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.sport.R;

/**
 * Binds the course header, the action list and its empty view of FitnessCourseDetailActivity, and
 * sends the back and start views to onViewClicked.
 */
public class FitnessCourseDetailActivity_ViewBinding implements Unbinder {
  private FitnessCourseDetailActivity target;

  private View viewBack;

  private View viewAdd;

  public FitnessCourseDetailActivity_ViewBinding(FitnessCourseDetailActivity target) {
    // Binding against the window's decor view searches the whole activity layout for the ids
    // below.
    this(target, target.getWindow().getDecorView());
  }

  public FitnessCourseDetailActivity_ViewBinding(final FitnessCourseDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is not in the layout or the view has another type, so a renamed id fails here on the first
    // open instead of later as a null field.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.act_fitness_detail_iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.act_fitness_detail_tv_title, "field 'tvTitle'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.act_fitness_detail_iv_vip, "field 'ivVip'", ImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.act_fitness_detail_tv_des, "field 'tvDes'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.act_fitness_detail_tv_number, "field 'tvNumber'", TextView.class);
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.act_fitness_detail_rv_action, "field 'rvCourse'", RecyclerView.class);
    target.rvNo = Utils.findRequiredViewAsType(source, R.id.act_fitness_detail_nochild_rl_no, "field 'rvNo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.act_fitness_detail_iv_back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // dispatched, so a double tap cannot close or start anything twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both clicks go to the same onViewClicked, which must tell them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.act_fitness_detail_tv_add, "method 'onViewClicked'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FitnessCourseDetailActivity target = this.target;
    // A second unbind finds target already null and throws, rather than detaching listeners from
    // views it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTitle = null;
    target.ivVip = null;
    target.tvDes = null;
    target.tvNumber = null;
    target.rvCourse = null;
    target.rvNo = null;

    // Listeners are detached because each one captures the activity; leaving them would keep it
    // reachable from the views.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
