/*
 * Looks up the four texts of TipsPermissionDialogView by id in source, which is the dialog itself
 * by default. Each text gets a debouncing click listener that passes the tapped view to
 * target.onClick, where the id picks the branch. The views are kept so unbind can detach their
 * listeners, and unbind can run only once.
 */
package com.callano.sport.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.sport.R;

/**
 * Binds the agree, cancel and the two agreement links of TipsPermissionDialogView to its onClick.
 */
public class TipsPermissionDialogView_ViewBinding implements Unbinder {
  private TipsPermissionDialogView target;

  private View agreeView;

  private View cancelView;

  private View xyView;

  private View yinsiView;

  public TipsPermissionDialogView_ViewBinding(TipsPermissionDialogView target) {
    // The popup is both the target and the view tree searched for the ids.
    this(target, target);
  }

  public TipsPermissionDialogView_ViewBinding(final TipsPermissionDialogView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in source. The "method 'onClick'" text only names
    // the binding in that error.
    view = Utils.findRequiredView(source, R.id.dialog_tips_permission_tv_agree, "method 'onClick'");
    agreeView = view;
    // The debouncer ignores further taps until the main looper has run the re-enable it posts. A
    // quick double tap on agree therefore reports submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_tips_permission_tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_tips_permission_tv_xy, "method 'onClick'");
    xyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_tips_permission_tv_yinsi, "method 'onClick'");
    yinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TipsPermissionDialogView target = this.target;
    // Clearing target first makes a second unbind throw instead of failing on views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    agreeView.setOnClickListener(null);
    agreeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    xyView.setOnClickListener(null);
    xyView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;
  }
}
