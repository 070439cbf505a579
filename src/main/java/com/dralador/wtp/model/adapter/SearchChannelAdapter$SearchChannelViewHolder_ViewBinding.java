/*
 * Connects a SearchChannelAdapter.SearchChannelViewHolder to the seven views of a search-result
 * row. The constructor finds each id in the source view and stores it on the holder: the highlight
 * background as a plain View, the rest cast to ImageView, LinearLayout or TextView. unbind clears
 * every field and then the target, and a second call throws because the target is already null.
 */
package com.dralador.wtp.model.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralador.wtp.R;

public class SearchChannelAdapter$SearchChannelViewHolder_ViewBinding<T extends SearchChannelAdapter.SearchChannelViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchChannelAdapter$SearchChannelViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivChannelIcon = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'ivChannelIcon'", ImageView.class);
    // Only this lookup has no type argument, which matches the holder field being declared as View
    // rather than ImageView.
    target.ivChannelBg = Utils.findRequiredView(source, R.id.recycler_view_bg, "field 'ivChannelBg'");
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_icon_vip, "field 'mIvVip'", ImageView.class);
    target.ivBtnImageView = Utils.findRequiredViewAsType(source, R.id.iv_btn_touping, "field 'ivBtnImageView'", ImageView.class);
    target.mTitleContentView = Utils.findRequiredViewAsType(source, R.id.ll_title_content, "field 'mTitleContentView'", LinearLayout.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
    target.mLiveNameView = Utils.findRequiredViewAsType(source, R.id.live_name, "field 'mLiveNameView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivChannelIcon = null;
    target.ivChannelBg = null;
    target.mIvVip = null;
    target.ivBtnImageView = null;
    target.mTitleContentView = null;
    target.mNameView = null;
    target.mLiveNameView = null;

    this.target = null;
  }
}
