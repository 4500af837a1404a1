/*
 * Connects ShareMedalActivity to its layout. The constructor looks up the eight poster views by id
 * in the given root and stores them in the activity's fields. It then attaches debounced click
 * listeners to the cancel, timeline, chat and download views, and all four forward to
 * onViewClicked. Those four views are kept in fields so that unbind can detach them. unbind also
 * nulls the activity's view fields and throws IllegalStateException if it is called a second time.
 */
package com.callano.sport.activity.medal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.frank.androidlib.widget.CircleImageView;

import com.callano.sport.R;

public class ShareMedalActivity_ViewBinding implements Unbinder {
  private ShareMedalActivity target;

  /**
   * Each of these four fields holds one clickable view, kept only so that unbind can remove its
   * listener.
   */
  private View view2131296612;

  private View view2131296605;

  private View view2131296606;

  private View view2131296603;

  /**
   * With no root given, lookups search the activity window's decor view.
   */
  public ShareMedalActivity_ViewBinding(ShareMedalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType and findRequiredView throw if the id is absent or the view has another
   * type. The quoted text names the field or method in that error.
   */
  public ShareMedalActivity_ViewBinding(final ShareMedalActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.act_share_medal_iv_headImg, "field 'ivHeadImg'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.act_share_medal_tv_name, "field 'tvUserName'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.act_share_medal_ivImg, "field 'ivImg'", ImageView.class);
    target.rvStar = Utils.findRequiredViewAsType(source, R.id.act_share_medal_rbStar, "field 'rvStar'", RatingBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.act_share_medal_tvName, "field 'tvName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.act_share_medal_tvDes, "field 'tvDes'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.act_share_medal_tvTime, "field 'tvTime'", TextView.class);
    target.flSharePoster = Utils.findRequiredViewAsType(source, R.id.act_share_medal_fl_sharePoster, "field 'flSharePoster'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.act_share_medal_tv_cancel, "method 'onViewClicked'");
    view2131296612 = view;
    // A debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not share or save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_share_medal_iv_wxCircle, "method 'onViewClicked'");
    view2131296605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_share_medal_iv_wxFriend, "method 'onViewClicked'");
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_share_medal_iv_download, "method 'onViewClicked'");
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareMedalActivity target = this.target;
    // target is cleared before the views, so any later unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadImg = null;
    target.tvUserName = null;
    target.ivImg = null;
    target.rvStar = null;
    target.tvName = null;
    target.tvDes = null;
    target.tvTime = null;
    target.flSharePoster = null;

    // Only listeners set in the constructor are removed, in the same set of four views.
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131296605.setOnClickListener(null);
    view2131296605 = null;
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
  }
}
