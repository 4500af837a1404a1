/*
 * Connects NMedalDialogView to its layout: the constructor fills tvTitle and ivImg and routes
 * clicks on the get button to onClick, and unbind undoes this once.
 */
package com.callano.sport.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.sport.R;

public class NMedalDialogView_ViewBinding implements Unbinder {
  private NMedalDialogView target;

  private View viewGet;

  /**
   * The one-argument form uses the popup itself as the view in which the ids are looked up.
   */
  public NMedalDialogView_ViewBinding(NMedalDialogView target) {
    this(target, target);
  }

  public NMedalDialogView_ViewBinding(final NMedalDialogView target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_medal_n_tv_title, "field 'tvTitle'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.dialog_medal_n_iv_demal, "field 'ivImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dialog_medal_n_tv_get, "method 'onClick'");
    viewGet = view;
    // DebouncingOnClickListener drops a second click that arrives before its posted re-enable
    // runs, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NMedalDialogView target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivImg = null;

    viewGet.setOnClickListener(null);
    viewGet = null;
  }
}
