/*
 * Finds the fragment's three views by id, casts them to the field types and stores them in the
 * fragment. A missing view or one of another type throws at once. A click listener on the
 * statistics header forwards to onViewClicked. unbind clears the fields and that listener and may
 * run only once.
 */
package com.callano.sport.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.sport.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the refresh layout, list and empty view of StepRecordFragment, and its statistics header
 * to onViewClicked.
 */
public class StepRecordFragment_ViewBinding implements Unbinder {
  private StepRecordFragment target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View tvStaticView;

  public StepRecordFragment_ViewBinding(final StepRecordFragment target, View source) {
    this.target = target;

    target.mSrlView = Utils.findRequiredViewAsType(source, R.id.frag_step_record_srl, "field 'mSrlView'", SmartRefreshLayout.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.frag_step_record_rv, "field 'rvRecord'", RecyclerView.class);
    target.rlNo = Utils.findRequiredViewAsType(source, R.id.frag_step_record_rl_no, "field 'rlNo'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.frag_step_record_tv_static, "method 'onViewClicked'");
    tvStaticView = view;
    // The debouncing listener keeps a burst of rapid taps from opening the statistics screen more
    // than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StepRecordFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrlView = null;
    target.rvRecord = null;
    target.rlNo = null;

    tvStaticView.setOnClickListener(null);
    tvStaticView = null;
  }
}
