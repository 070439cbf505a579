/*
 * Binds the icon and title views of one menu row into a MenuViewHolder, and clears them again on
 * unbind. Both lookups are required and typed, so a layout without either id fails as soon as the
 * row is created.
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

public class MenuAdapter$MenuViewHolder_ViewBinding<T extends MenuAdapter.MenuViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MenuAdapter$MenuViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIcon = null;
    target.mTitle = null;

    this.target = null;
  }
}
