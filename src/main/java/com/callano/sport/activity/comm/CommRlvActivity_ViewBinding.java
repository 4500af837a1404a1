/*
 * Binds rlvComm of a CommRlvActivity from the given view, by default the window's decor view, and
 * unbind() clears it again. Calling unbind a second time throws.
 */
package com.callano.sport.activity.comm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callano.sport.R;

public class CommRlvActivity_ViewBinding implements Unbinder {
  private CommRlvActivity target;

  public CommRlvActivity_ViewBinding(CommRlvActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommRlvActivity_ViewBinding(CommRlvActivity target, View source) {
    this.target = target;

    target.rlvComm = Utils.findRequiredViewAsType(source, R.id.rlv_comm, "field 'rlvComm'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommRlvActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvComm = null;
  }
}
