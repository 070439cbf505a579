/*
 * Click handler fixed to one row: it forwards the clicked view and the position given at
 * construction to the listener held by the owning RecommendAppAdapter.
 */
package com.dralador.wtp.model.adapter;

import android.view.View;

class RecommendAppClickListener implements View.OnClickListener {
    final RecommendAppAdapter adapter;
    final int position;

    RecommendAppClickListener(RecommendAppAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onClick(view, position);
    }
}
