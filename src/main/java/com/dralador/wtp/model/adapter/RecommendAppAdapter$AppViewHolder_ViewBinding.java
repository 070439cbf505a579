/*
 * Connects a RecommendAppAdapter.AppViewHolder to its icon and name views. The constructor looks
 * both up in the row view and stores them on the holder. unbind nulls them and then the target; a
 * second call finds the target null and throws.
 */
package com.dralador.wtp.model.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralador.wtp.R;

public class RecommendAppAdapter$AppViewHolder_ViewBinding<T extends RecommendAppAdapter.AppViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendAppAdapter$AppViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'mIvAppIcon'", ImageView.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAppIcon = null;
    target.mTvAppName = null;

    this.target = null;
  }
}
