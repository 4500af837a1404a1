/*
 * Binds the two views SplashRActivity uses and releases them again. The constructor looks up the
 * ad container and the progress bar in the given view, by default the window's decor view, and
 * stores them in the activity's fields. unbind() clears them.
 */
package com.callano.sport.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callano.sport.R;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class SplashRActivity_ViewBinding implements Unbinder {
  private SplashRActivity target;

  public SplashRActivity_ViewBinding(SplashRActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashRActivity_ViewBinding(SplashRActivity target, View source) {
    this.target = target;

    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container_csj, "field 'mSplashContainer'", FrameLayout.class);
    target.pbStep = Utils.findRequiredViewAsType(source, R.id.activity_csj_splash_pb_step, "field 'pbStep'", ZzHorizontalProgressBar.class);
  }

  @Override
  public void unbind() {
    SplashRActivity target = this.target;
    // A second unbind throws, because the target reference is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashContainer = null;
    target.pbStep = null;
  }
}
