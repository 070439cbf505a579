/*
 * Looks up the title text and background layout of a ChannelBackAdapter.ChannelViewHolder in its
 * row view and stores them on the holder. unbind nulls both fields and the target, and a second
 * unbind throws IllegalStateException.
 */
package com.dralador.wtp.model.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralador.wtp.R;

public class ChannelBackAdapter$ChannelViewHolder_ViewBinding<T extends ChannelBackAdapter.ChannelViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public ChannelBackAdapter$ChannelViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mChannelTitle = Utils.findRequiredViewAsType(source, R.id.channelTitleView, "field 'mChannelTitle'", TextView.class);
        // Both lookups throw if the id is missing from source, so the row layout must hold both
        // ids.
        target.mBackgroundView = Utils.findRequiredViewAsType(source, R.id.back_background, "field 'mBackgroundView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mChannelTitle = null;
        target.mBackgroundView = null;

        this.target = null;
    }
}
