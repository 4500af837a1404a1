/*
 * Writes FitnessRecordFragment's three required views into its fields when it is built over the
 * inflated layout, and nulls them again in unbind, which throws if it is called a second time.
 */
package com.callano.sport.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callano.sport.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the refresh layout, list and empty view of FitnessRecordFragment.
 */
public class FitnessRecordFragment_ViewBinding implements Unbinder {
  private FitnessRecordFragment target;

  public FitnessRecordFragment_ViewBinding(FitnessRecordFragment target, View source) {
    this.target = target;

    // If the id is absent or the view is not of the stated type, the lookup throws with the quoted
    // field name in its message.
    target.mSrlView = Utils.findRequiredViewAsType(source, R.id.frag_fitness_record_srl, "field 'mSrlView'", SmartRefreshLayout.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.frag_fitness_record_rv, "field 'rvRecord'", RecyclerView.class);
    target.rlNo = Utils.findRequiredViewAsType(source, R.id.frag_fitness_record_rl_no, "field 'rlNo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FitnessRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrlView = null;
    target.rvRecord = null;
    target.rlNo = null;
  }
}
