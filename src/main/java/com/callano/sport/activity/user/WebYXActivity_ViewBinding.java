/*
 * Finds the WebView in the layout and stores it in the activity's webView field; unbind clears
 * that field once and throws if called again.
 */
package com.callano.sport.activity.user;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callano.sport.R;

/**
 * Binds the WebView of WebYXActivity.
 */
public class WebYXActivity_ViewBinding implements Unbinder {
  private WebYXActivity target;

  public WebYXActivity_ViewBinding(WebYXActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebYXActivity_ViewBinding(final WebYXActivity target, View source) {
    this.target = target;
    // Throws IllegalStateException when the layout has no WebView with this id.
    target.webView = Utils.findRequiredViewAsType(source, R.id.act_web_yx_webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebYXActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
