/*
 * Connects NMineFragment to its layout by writing six header views into its fields and giving
 * eight rows click listeners that pass the tapped view to onViewClicked, which tells them apart by
 * id. Each row is kept in a field of this binding so unbind can detach its listener. unbind also
 * nulls the header fields and drops target, and a second call throws.
 */
package com.callano.sport.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.frank.androidlib.widget.CircleImageView;

import com.callano.sport.R;

/**
 * Binds NMineFragment's header views, and its header and rows to onViewClicked.
 */
public class NMineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null target is how unbind knows the
   * bindings were already released.
   */
  private NMineFragment target;

  /**
   * The rows are held here because the fragment has no fields for them, and unbind needs them to
   * remove the listeners.
   */
  private View llUserView;
  private View llSportMedalView;
  private View llMineMedalView;
  private View llMessageView;
  private View llStepRecordView;
  private View llFitnessRecordView;
  private View llFeedbackView;
  private View llSetView;

  public NMineFragment_ViewBinding(final NMineFragment target, View source) {
    this.target = target;

    target.civHeadImg = Utils.findRequiredViewAsType(source, R.id.frag_n_mine_civ_headImg, "field 'civHeadImg'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.frag_n_mine_tv_name, "field 'tvName'", TextView.class);
    target.tvTotalSteps = Utils.findRequiredViewAsType(source, R.id.frag_n_mine_tv_totalSteps, "field 'tvTotalSteps'", TextView.class);
    target.tvTotalKilometre = Utils.findRequiredViewAsType(source, R.id.frag_n_mine_tv_totalKilometre, "field 'tvTotalKilometre'", TextView.class);
    target.tvTotalCalorie = Utils.findRequiredViewAsType(source, R.id.frag_n_mine_tv_totalCalorie, "field 'tvTotalCalorie'", TextView.class);
    target.tvTotalDays = Utils.findRequiredViewAsType(source, R.id.frag_n_mine_tv_totalDays, "field 'tvTotalDays'", TextView.class);
    View view;
    // The description names the method rather than a field, so a missing row id fails with a
    // message that points at onViewClicked.
    view = Utils.findRequiredView(source, R.id.frag_n_mine_ll_user, "method 'onViewClicked'");
    llUserView = view;
    // The debounce flag is shared by all debounced listeners, so after one tap goes through, taps
    // on this row or any other are ignored until the next frame, and a double tap cannot open two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped row, and onViewClicked switches on its id; a row whose id has no case
        // there does nothing.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_n_mine_ll_sportMedal, "method 'onViewClicked'");
    llSportMedalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_n_mine_ll_mineMedal, "method 'onViewClicked'");
    llMineMedalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_n_mine_ll_message, "method 'onViewClicked'");
    llMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_n_mine_ll_stepRecord, "method 'onViewClicked'");
    llStepRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_n_mine_ll_fitnessRecord, "method 'onViewClicked'");
    llFitnessRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_n_mine_ll_feedback, "method 'onViewClicked'");
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_n_mine_ll_set, "method 'onViewClicked'");
    llSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHeadImg = null;
    target.tvName = null;
    target.tvTotalSteps = null;
    target.tvTotalKilometre = null;
    target.tvTotalCalorie = null;
    target.tvTotalDays = null;

    // Clearing the listener drops its reference to the fragment, which the row view would
    // otherwise keep for as long as it lives.
    llUserView.setOnClickListener(null);
    llUserView = null;
    llSportMedalView.setOnClickListener(null);
    llSportMedalView = null;
    llMineMedalView.setOnClickListener(null);
    llMineMedalView = null;
    llMessageView.setOnClickListener(null);
    llMessageView = null;
    llStepRecordView.setOnClickListener(null);
    llStepRecordView = null;
    llFitnessRecordView.setOnClickListener(null);
    llFitnessRecordView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
    llSetView.setOnClickListener(null);
    llSetView = null;
  }
}
