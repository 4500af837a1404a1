/*
 * Butter Knife binding for MineMedalActivity. The constructor finds each annotated view under
 * source and assigns it to the activity's field. It also puts a debounced listener on the back
 * view that forwards to onViewClicked. unbind clears those fields and detaches that listener, so
 * the activity's views must not be used after it runs.
 */
package com.callano.sport.activity.medal;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.frank.androidlib.widget.CircleImageView;

import com.callano.sport.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineMedalActivity_ViewBinding implements Unbinder {
  private MineMedalActivity target;

  private View view7f0900f9;

  public MineMedalActivity_ViewBinding(MineMedalActivity target) {
    // Uses the decor view as the root, so this must run after the content layout is set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MineMedalActivity_ViewBinding(final MineMedalActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.act_mine_medal_iv_headImg, "field 'ivHeadImg'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.act_mine_medal_tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.act_mine_medal_tv_medalNumber, "field 'tvNumber'", TextView.class);
    target.rslMedal = Utils.findRequiredViewAsType(source, R.id.act_mine_medal_srl_view, "field 'rslMedal'", SmartRefreshLayout.class);
    target.rvMedalHas = Utils.findRequiredViewAsType(source, R.id.act_mine_medal_rv_hasMedal, "field 'rvMedalHas'", RecyclerView.class);
    target.rvNoMedalNo = Utils.findRequiredViewAsType(source, R.id.act_mine_medal_rv_noMedal, "field 'rvNoMedalNo'", RecyclerView.class);
    // Kept in a field only so unbind can remove its listener; the back view has no field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.act_mine_medal_iv_back, "method 'onViewClicked'");
    view7f0900f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineMedalActivity target = this.target;
    // A second unbind throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadImg = null;
    target.tvName = null;
    target.tvNumber = null;
    target.rslMedal = null;
    target.rvMedalHas = null;
    target.rvNoMedalNo = null;

    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
  }
}
