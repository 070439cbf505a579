/*
 * Attaches the title TextView of a row to VarietyViewHolder.mTvTitle and clears it on unbind; a
 * second unbind throws because the target is already null.
 */
package com.dralador.wtp.model.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralador.wtp.R;

public class VarietyAdapter$VarietyViewHolder_ViewBinding<T extends VarietyAdapter.VarietyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VarietyAdapter$VarietyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if tv_dv_title is absent from the row or is not a TextView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_dv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;

    this.target = null;
  }
}
