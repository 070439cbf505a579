/*
 * Forwards a click with its position to VarietyAdapter's listener, but drops it when
 * ClickUtils.isFastClick reports a fast click.
 */
package com.dralador.wtp.model.adapter;

import android.view.View;

import com.dralador.wtp.common.util.ClickUtils;

class VarietyClickListener implements View.OnClickListener{
    final int position;
    final VarietyAdapter adapter;
    VarietyClickListener(VarietyAdapter varietyAdapter, int position) {
        adapter=varietyAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtils.isFastClick()) {
            adapter.listener.onClick(v,position);
        }
    }
}
