/*
 * Binds ten view fields of ShareDailyStepActivity by id and routes four buttons (cancel, WeChat
 * timeline, WeChat friend and download) to its single onViewClicked. The one-argument constructor
 * searches the activity's window decor view, while the two-argument form takes any root view. A
 * required view that is missing makes the lookup fail at bind time rather than later at a click.
 * References to the four clickable views are kept so unbind can detach their listeners.
 */
package com.callano.sport.activity.sport;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.frank.androidlib.widget.CircleImageView;

import com.callano.sport.R;

public class ShareDailyStepActivity_ViewBinding implements Unbinder {
  private ShareDailyStepActivity target;

  /**
   * These four are held only so unbind can remove their click listeners, after which each is set
   * to null.
   */
  private View tvCancelView;
  private View ivWxCircleView;
  private View ivWxFriendView;
  private View ivDownloadView;

  public ShareDailyStepActivity_ViewBinding(ShareDailyStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareDailyStepActivity_ViewBinding(final ShareDailyStepActivity target, View source) {
    this.target = target;

    // view is reused as a scratch variable for each clickable lookup in turn.
    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.act_share_daily_step_ivBg, "field 'ivBg'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.act_share_daily_step_tv_time, "field 'tvTime'", TextView.class);
    target.tvTodayStep = Utils.findRequiredViewAsType(source, R.id.act_share_daily_step_tv_todayStep, "field 'tvTodayStep'", TextView.class);
    target.tvTodayStepText = Utils.findRequiredViewAsType(source, R.id.act_share_daily_step_tv_todayStepText, "field 'tvTodayStepText'", TextView.class);
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.act_share_daily_step_iv_headImg, "field 'ivHeadImg'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.act_share_daily_step_tv_name, "field 'tvName'", TextView.class);
    target.tvTotalStep = Utils.findRequiredViewAsType(source, R.id.act_share_daily_step_tv_totalStep, "field 'tvTotalStep'", TextView.class);
    target.tvTotalStepText = Utils.findRequiredViewAsType(source, R.id.act_share_daily_step_tv_totalStepText, "field 'tvTotalStepText'", TextView.class);
    target.flSharePoster = Utils.findRequiredViewAsType(source, R.id.act_share_daily_step_fl_sharePoster, "field 'flSharePoster'", FrameLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.act_share_daily_step_ll_container, "field 'llContainer'", LinearLayout.class);
    // Only a plain View is needed to attach a listener, so no type check is made. The text names
    // the bound method, for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.act_share_daily_step_tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the
    // previous one, so a quick double tap does not share or save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four buttons call the same method, and the activity tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_share_daily_step_iv_wxCircle, "method 'onViewClicked'");
    ivWxCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_share_daily_step_iv_wxFriend, "method 'onViewClicked'");
    ivWxFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_share_daily_step_iv_download, "method 'onViewClicked'");
    ivDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareDailyStepActivity target = this.target;
    // A second unbind throws here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvTime = null;
    target.tvTodayStep = null;
    target.tvTodayStepText = null;
    target.ivHeadImg = null;
    target.tvName = null;
    target.tvTotalStep = null;
    target.tvTotalStepText = null;
    target.flSharePoster = null;
    target.llContainer = null;

    // Listeners are removed after the fields are nulled. Until then this object still holds the
    // four views, and it drops each one straight after detaching its listener.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivWxCircleView.setOnClickListener(null);
    ivWxCircleView = null;
    ivWxFriendView.setOnClickListener(null);
    ivWxFriendView = null;
    ivDownloadView.setOnClickListener(null);
    ivDownloadView = null;
  }
}
