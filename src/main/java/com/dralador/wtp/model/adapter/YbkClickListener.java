/*
 * Forwards a click and its bound position to YbkAdapter's listener, which must be set before any
 * click.
 */
package com.dralador.wtp.model.adapter;

import android.view.View;

class YbkClickListener implements View.OnClickListener{
    final int position;
    final YbkAdapter adapter;
    YbkClickListener(YbkAdapter ybkAdapter, int position) {
        adapter=ybkAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onClick(v,position);
    }
}
