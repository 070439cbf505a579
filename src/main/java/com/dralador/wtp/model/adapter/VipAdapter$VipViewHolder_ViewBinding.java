/*
 * Attaches the duration, price and open views of a product row to a VipViewHolder and clears them
 * again, following ButterKnife's Unbinder contract. Lookups happen once in the constructor; unbind
 * nulls the three fields and the target.
 */
package com.dralador.wtp.model.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralador.wtp.R;

public class VipAdapter$VipViewHolder_ViewBinding<T extends VipAdapter.VipViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VipAdapter$VipViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if an id is missing from the row or its view is not a TextView.
    target.mItemVipTime = Utils.findRequiredViewAsType(source, R.id.item_vip_time, "field 'mItemVipTime'", TextView.class);
    target.mItemVipPrice = Utils.findRequiredViewAsType(source, R.id.item_vip_price, "field 'mItemVipPrice'", TextView.class);
    target.mItemVipOpen = Utils.findRequiredViewAsType(source, R.id.item_vip_open, "field 'mItemVipOpen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemVipTime = null;
    target.mItemVipPrice = null;
    target.mItemVipOpen = null;

    this.target = null;
  }
}
