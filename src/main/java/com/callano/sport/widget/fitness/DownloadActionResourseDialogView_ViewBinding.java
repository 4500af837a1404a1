/*
 * Assigns zpbProgress and tvProgress on the dialog and routes the cancel text through a debouncing
 * listener to onViewClicked. unbind undoes both and can run only once.
 */
package com.callano.sport.widget.fitness;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.sport.R;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

/**
 * Binds the progress bar and text of DownloadActionResourseDialogView and sends the cancel button
 * to onViewClicked. Every view is required, so a layout missing one fails at bind time.
 */
public class DownloadActionResourseDialogView_ViewBinding implements Unbinder {
  private DownloadActionResourseDialogView target;

  private View tvCancelView;

  public DownloadActionResourseDialogView_ViewBinding(DownloadActionResourseDialogView target) {
    this(target, target);
  }

  public DownloadActionResourseDialogView_ViewBinding(final DownloadActionResourseDialogView target, View source) {
    this.target = target;

    View view;
    // The dialog binds before calling startDownload, which sets the bar's maximum and the text
    // through these fields.
    target.zpbProgress = Utils.findRequiredViewAsType(source, R.id.dialog_download_action_resourse_zpb_progress, "field 'zpbProgress'", ZzHorizontalProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.dialog_download_action_resourse_tv_progress, "field 'tvProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_download_action_resourse_tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    // Debounced, so a quick double tap on cancel calls onViewClicked, and so onCancel, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadActionResourseDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws.
    this.target = null;

    // Cleared so the dialog no longer holds the views after unbind.
    target.zpbProgress = null;
    target.tvProgress = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
