/*
 * Looks up six required views of the fitness screen by id and writes them into FitnessFragment's
 * fields at construction, and unbind nulls those fields again so the fragment stops holding them.
 * The constructor needs the inflated layout as source, since each lookup throws if its id is
 * missing or the view has another type.
 */
package com.callano.sport.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callano.sport.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the refresh layout, the course list, the child course section and the empty view of
 * FitnessFragment.
 */
public class FitnessFragment_ViewBinding implements Unbinder {
  private FitnessFragment target;

  public FitnessFragment_ViewBinding(FitnessFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when this lookup fails, so a layout
    // edit that drops the id points straight at mSrlView.
    target.mSrlView = Utils.findRequiredViewAsType(source, R.id.frag_fitness_srl, "field 'mSrlView'", SmartRefreshLayout.class);
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.frag_fitness_rv_course, "field 'rvCourse'", RecyclerView.class);
    target.llChild = Utils.findRequiredViewAsType(source, R.id.frag_fitness_ll_child, "field 'llChild'", LinearLayout.class);
    target.tvChildTitle = Utils.findRequiredViewAsType(source, R.id.frag_fitness_tv_childTitle, "field 'tvChildTitle'", TextView.class);
    target.rvChild = Utils.findRequiredViewAsType(source, R.id.frag_fitness_rv_child, "field 'rvChild'", RecyclerView.class);
    target.rlNo = Utils.findRequiredViewAsType(source, R.id.frag_fitness_rl_no, "field 'rlNo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FitnessFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrlView = null;
    target.rvCourse = null;
    target.llChild = null;
    target.tvChildTitle = null;
    target.rvChild = null;
    target.rlNo = null;
  }
}
