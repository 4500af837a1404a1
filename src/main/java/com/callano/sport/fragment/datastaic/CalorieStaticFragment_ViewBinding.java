/*
 * Binds the fragment's date, average, total and chart views by id into its fields and attaches a
 * debouncing click listener that forwards to onViewClicked. unbind reverses this, and it can run
 * only once.
 */
package com.callano.sport.fragment.datastaic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.sport.R;
import com.github.mikephil.charting.charts.BarChart;

public class CalorieStaticFragment_ViewBinding implements Unbinder {
  private CalorieStaticFragment target;

  private View viewIvFull;

  public CalorieStaticFragment_ViewBinding(final CalorieStaticFragment target, View source) {
    this.target = target;

    View view;
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.frag_step_static_tv_date, "field 'tvDate'", TextView.class);
    target.tvAvgStep = Utils.findRequiredViewAsType(source, R.id.frag_step_static_tv_avgStep, "field 'tvAvgStep'", TextView.class);
    target.tvTotalStep = Utils.findRequiredViewAsType(source, R.id.frag_step_static_tv_totalStep, "field 'tvTotalStep'", TextView.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.frag_step_static_lineChart, "field 'barChart'", BarChart.class);
    view = Utils.findRequiredView(source, R.id.frag_step_static_iv_full, "method 'onViewClicked'");
    viewIvFull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CalorieStaticFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvAvgStep = null;
    target.tvTotalStep = null;
    target.barChart = null;

    // Removing the listener means the button no longer calls back into the fragment.
    viewIvFull.setOnClickListener(null);
    viewIvFull = null;
  }
}
