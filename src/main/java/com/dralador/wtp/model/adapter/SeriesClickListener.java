/*
 * Forwards a row click and its captured position to the MutliSeriesAdapter's series listener,
 * dropping any click that ClickUtils.isFastClick flags as too quick.
 */
package com.dralador.wtp.model.adapter;

import android.view.View;

import com.dralador.wtp.common.util.ClickUtils;

class SeriesClickListener implements View.OnClickListener {

    final MutliSeriesAdapter adapter;

    final int position;

    SeriesClickListener(MutliSeriesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtils.isFastClick()) {
            adapter.onSeriesClickListener.onClick(v, position);
        }
    }
}
