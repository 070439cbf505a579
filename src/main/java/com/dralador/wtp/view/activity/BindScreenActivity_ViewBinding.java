/*
 * Connects BindScreenActivity's title bar views, WebView and progress bar to its fields by view id
 * under a given root view, and nulls them on unbind. An unbinder works once: a second unbind
 * throws.
 */
package com.dralador.wtp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralador.wtp.R;

public class BindScreenActivity_ViewBinding<T extends BindScreenActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BindScreenActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error that names the field when the id is absent from
    // the layout or the view has a different type, so a renamed id fails here rather than later.
    target.mIvRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'mIvRightIcon'", ImageView.class);
    target.mBackLeft = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'mBackLeft'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView_screen, "field 'webView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_bind_screen, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvRightIcon = null;
    target.mBackLeft = null;
    target.mTitle = null;
    target.webView = null;
    target.mProgressBar = null;

    // Clearing the target releases the activity and makes any later unbind hit the check above.
    this.target = null;
  }
}
