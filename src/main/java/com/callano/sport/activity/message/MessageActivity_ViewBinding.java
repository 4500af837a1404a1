/*
 * Binds the three MessageActivity view fields to views found by id, and clears them again. The
 * one-argument constructor searches the activity's window decor view. findRequiredViewAsType fails
 * when an id is absent or the view has a different type. unbind clears target before anything
 * else, so a second call throws IllegalStateException.
 */
package com.callano.sport.activity.message;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callano.sport.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.rslRoute = Utils.findRequiredViewAsType(source, R.id.act_message_list_srl, "field 'rslRoute'", SmartRefreshLayout.class);
    target.rvRoute = Utils.findRequiredViewAsType(source, R.id.act_message_list_rv, "field 'rvRoute'", RecyclerView.class);
    target.llNoMessage = Utils.findRequiredViewAsType(source, R.id.act_message_ll_onMessage, "field 'llNoMessage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // Guards against a double unbind, which would otherwise null the fields of an activity that
    // may already be gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rslRoute = null;
    target.rvRoute = null;
    target.llNoMessage = null;
  }
}
