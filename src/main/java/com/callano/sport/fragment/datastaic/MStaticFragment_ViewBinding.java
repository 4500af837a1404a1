/*
 * Connects MStaticFragment to its layout. The constructor finds each required view in source,
 * assigns it to the matching fragment field and routes clicks on the full-view icon to
 * onViewClicked. unbind reverses this, clearing the fields and the listener.
 */
package com.callano.sport.fragment.datastaic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.sport.R;
import com.github.mikephil.charting.charts.BarChart;

public class MStaticFragment_ViewBinding implements Unbinder {
  private MStaticFragment target;

  private View ivFullView;

  public MStaticFragment_ViewBinding(final MStaticFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing or holds a view of
    // another type.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.frag_step_static_tv_date, "field 'tvDate'", TextView.class);
    target.tvAvgStep = Utils.findRequiredViewAsType(source, R.id.frag_step_static_tv_avgStep, "field 'tvAvgStep'", TextView.class);
    target.tvTotalStep = Utils.findRequiredViewAsType(source, R.id.frag_step_static_tv_totalStep, "field 'tvTotalStep'", TextView.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.frag_step_static_lineChart, "field 'barChart'", BarChart.class);
    view = Utils.findRequiredView(source, R.id.frag_step_static_iv_full, "method 'onViewClicked'");
    ivFullView = view;
    // DebouncingOnClickListener drops clicks that follow too closely after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MStaticFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvAvgStep = null;
    target.tvTotalStep = null;
    target.barChart = null;

    ivFullView.setOnClickListener(null);
    ivFullView = null;
  }
}
