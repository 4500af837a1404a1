/*
 * Wires CodeDialogView to its layout: it finds the code field and both buttons, sends both clicks
 * to the dialog's single onClick, and undoes all of this in unbind.
 */
package com.callano.sport.widget.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.sport.R;

/**
 * Binds the code field of CodeDialogView and sends its two buttons to onClick.
 */
public class CodeDialogView_ViewBinding implements Unbinder {
  private CodeDialogView target;

  private View submitView;

  private View cancelView;

  public CodeDialogView_ViewBinding(CodeDialogView target) {
    // The dialog itself is the root that is searched for the views.
    this(target, target);
  }

  public CodeDialogView_ViewBinding(final CodeDialogView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or is not an EditText, and names the field in the message.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.dialog_code_et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dialog_code_tv_submit, "method 'onClick'");
    submitView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_code_tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CodeDialogView target = this.target;
    // A second unbind throws instead of failing later on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;

    submitView.setOnClickListener(null);
    submitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
