/*
 * Connects StepStaticFragment to its layout. The constructor looks up the three text views and the
 * bar chart by id, assigns them to the fragment's fields, and routes clicks on the expand icon to
 * onViewClicked through a debouncing listener. unbind reverses this by clearing those fields and
 * the click listener.
 */
package com.callano.sport.fragment.datastaic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.sport.R;
import com.github.mikephil.charting.charts.BarChart;

/**
 * StepStaticFragment 视图绑定类
 *
 */
public class StepStaticFragment_ViewBinding implements Unbinder {
    private StepStaticFragment target;
    private View view2131297305;

    /**
     * findRequiredViewAsType throws if the id is missing or has another type; the quoted string
     * names the field in that error.
     */
    public StepStaticFragment_ViewBinding(final StepStaticFragment target, View source) {
        this.target = target;
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.frag_step_static_tv_date, "field 'tvDate'", TextView.class);
        target.tvAvgStep = Utils.findRequiredViewAsType(source, R.id.frag_step_static_tv_avgStep, "field 'tvAvgStep'", TextView.class);
        target.tvTotalStep = Utils.findRequiredViewAsType(source, R.id.frag_step_static_tv_totalStep, "field 'tvTotalStep'", TextView.class);
        target.barChart = Utils.findRequiredViewAsType(source, R.id.frag_step_static_lineChart, "field 'barChart'", BarChart.class);
        view2131297305 = Utils.findRequiredView(source, R.id.frag_step_static_iv_full, "method 'onViewClicked'");
        view2131297305.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        StepStaticFragment target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvDate = null;
        target.tvAvgStep = null;
        target.tvTotalStep = null;
        target.barChart = null;
        // Removing the listener stops clicks from reaching the fragment after unbinding.
        view2131297305.setOnClickListener(null);
        view2131297305 = null;
    }
}
