/*
 * Butter Knife binding for MedalDetailActivity. The constructor finds each annotated view under
 * source and stores it in the activity's fields. It also attaches debounced click listeners on the
 * share and back views, which forward to onClick. It keeps those two views in its own fields so
 * that unbind can detach their listeners and clear the activity's references.
 */
package com.callano.sport.activity.medal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.sport.R;

public class MedalDetailActivity_ViewBinding implements Unbinder {
  private MedalDetailActivity target;

  private View view7f0900e8;

  private View view7f0900e6;

  public MedalDetailActivity_ViewBinding(MedalDetailActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MedalDetailActivity_ViewBinding(final MedalDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.act_medal_detail_tvTitle, "field 'tvTitle'", TextView.class);
    // The lookup fails if the id is missing under source. This one view serves both as the ivShare
    // field and as a click target.
    view = Utils.findRequiredView(source, R.id.act_medal_detail_ivShare, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.act_medal_detail_ivShare, "field 'ivShare'", ImageView.class);
    view7f0900e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.act_medal_detail_ivImg, "field 'ivImg'", ImageView.class);
    target.rvStar = Utils.findRequiredViewAsType(source, R.id.act_medal_detail_rbStar, "field 'rvStar'", RatingBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.act_medal_detail_tvName, "field 'tvName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.act_medal_detail_tvDes, "field 'tvDes'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.act_medal_detail_tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_medal_detail_ivBack, "method 'onClick'");
    view7f0900e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MedalDetailActivity target = this.target;
    // unbind works only once; a second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivShare = null;
    target.ivImg = null;
    target.rvStar = null;
    target.tvName = null;
    target.tvDes = null;
    target.tvTime = null;

    view7f0900e8.setOnClickListener(null);
    view7f0900e8 = null;
    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
  }
}
