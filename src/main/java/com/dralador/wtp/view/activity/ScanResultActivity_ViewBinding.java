/*
 * Binds the WebView with id scanResult into the webView field of a ScanResultActivity, and unbind
 * clears that field and the target. Because target is nulled at the end, calling unbind a second
 * time throws IllegalStateException.
 */
package com.dralador.wtp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralador.wtp.R;

/**
 * Description：ScanResultActivity
 */
public class ScanResultActivity_ViewBinding<T extends ScanResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScanResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no scanResult view or it is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.scanResult, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}
