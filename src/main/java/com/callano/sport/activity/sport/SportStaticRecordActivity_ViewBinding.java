/*
 * Looks up the bar chart and the total text view in the window's view tree and writes them into
 * the activity's fields; unbind clears both fields again.
 */
package com.callano.sport.activity.sport;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callano.sport.R;
import com.github.mikephil.charting.charts.BarChart;

/**
 * Binds the chart and the total of SportStaticRecordActivity.
 */
public class SportStaticRecordActivity_ViewBinding implements Unbinder {
  private SportStaticRecordActivity target;

  /**
   * Searches the whole window, starting from its decor view, so both ids must be present in the
   * layout that is already set.
   */
  public SportStaticRecordActivity_ViewBinding(SportStaticRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SportStaticRecordActivity_ViewBinding(SportStaticRecordActivity target, View source) {
    this.target = target;

    target.barChart = Utils.findRequiredViewAsType(source, R.id.act_sport_static_record_barChart, "field 'barChart'", BarChart.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.act_sport_static_record_tv_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    SportStaticRecordActivity target = this.target;
    // A second unbind throws rather than passing silently, and the target reference is dropped
    // before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barChart = null;
    target.tvTotal = null;
  }
}
