/*
 * Attaches the poster ImageView and the title TextView of a related-content row to a YbkViewHolder
 * and clears them again, following ButterKnife's Unbinder contract; lookups happen once, in the
 * constructor.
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

public class YbkAdapter$YbkViewHolder_ViewBinding<T extends YbkAdapter.YbkViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public YbkAdapter$YbkViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing from the row or the view has another type, and the message names
    // the field.
    target.mIvYbkImage = Utils.findRequiredViewAsType(source, R.id.iv_ybk_poster, "field 'mIvYbkImage'", ImageView.class);
    target.mTvYbkTitle = Utils.findRequiredViewAsType(source, R.id.tv_ybk_title, "field 'mTvYbkTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvYbkImage = null;
    target.mTvYbkTitle = null;

    this.target = null;
  }
}
