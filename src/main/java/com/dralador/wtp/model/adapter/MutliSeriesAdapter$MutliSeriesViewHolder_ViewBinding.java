/*
 * Binds the episode-number text and the now-playing icon of one episode cell into a
 * MutliSeriesViewHolder, and nulls both on unbind. Both lookups are required, so a layout missing
 * either id fails when the cell is created. unbind may run only once, because target is cleared at
 * its end.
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

public class MutliSeriesAdapter$MutliSeriesViewHolder_ViewBinding<T extends MutliSeriesAdapter.MutliSeriesViewHolder>
        implements Unbinder {
    protected T target;

    /**
     * Must run on the UI thread, and each found view is cast to the type of its field.
     */
    @UiThread
    public MutliSeriesAdapter$MutliSeriesViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvMutliSeriesNum = Utils.findRequiredViewAsType(source, R.id.tv_mutli_series_num, "field 'mTvMutliSeriesNum'", TextView.class);
        target.mIvPlayIng = Utils.findRequiredViewAsType(source, R.id.iv_play_ing, "field 'mIvPlayIng'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvMutliSeriesNum = null;
        target.mIvPlayIng = null;

        this.target = null;
    }
}
