/*
 * Connects NMineMedalActivity to its layout. The constructor looks up the count text and the medal
 * grid by id in the given root and stores them in the activity's fields. It also attaches a
 * debounced listener on the back image that forwards to onClick. unbind reverses this: it nulls
 * the fields, detaches the listener, and throws IllegalStateException if called twice.
 */
package com.callano.sport.activity.medal;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.sport.R;

public class NMineMedalActivity_ViewBinding implements Unbinder {
  private NMineMedalActivity target;

  /**
   * Holds the back image so that unbind can remove its listener.
   */
  private View view2131296844;

  /**
   * With no root given, lookups search the activity window's decor view.
   */
  public NMineMedalActivity_ViewBinding(NMineMedalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NMineMedalActivity_ViewBinding(final NMineMedalActivity target, View source) {
    this.target = target;

    View view;
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.activity_n_mine_medal_tvNumber, "field 'tvNumber'", TextView.class);
    target.rvSport = Utils.findRequiredViewAsType(source, R.id.activity_n_mine_medal_rvSport, "field 'rvSport'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_n_mine_medal_ivBack, "method 'onClick'");
    view2131296844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NMineMedalActivity target = this.target;
    // target is cleared first, so a second unbind call is detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.rvSport = null;

    view2131296844.setOnClickListener(null);
    view2131296844 = null;
  }
}
