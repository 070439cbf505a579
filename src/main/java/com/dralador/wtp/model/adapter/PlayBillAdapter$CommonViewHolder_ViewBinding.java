/*
 * Binds the poster image and the content-name text of one play-bill cell into a CommonViewHolder.
 * The same holder serves all three play-bill layouts, so each layout must contain both ids. unbind
 * nulls both fields and the target, and a second call throws.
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

public class PlayBillAdapter$CommonViewHolder_ViewBinding<T extends PlayBillAdapter.CommonViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public PlayBillAdapter$CommonViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'mIvPoster'", ImageView.class);
        target.mTvContentName = Utils.findRequiredViewAsType(source, R.id.tv_content_name, "field 'mTvContentName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvPoster = null;
        target.mTvContentName = null;

        this.target = null;
    }
}
