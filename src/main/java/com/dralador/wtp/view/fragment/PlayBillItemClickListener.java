package com.dralador.wtp.view.fragment;

import android.content.Intent;
import android.view.View;

import com.dralador.wtp.model.adapter.PlayBillAdapter;
import com.dralador.wtp.model.bean.CategoryContentPage;
import com.dralador.wtp.view.activity.DetailActivity;

/**
 * Opens the detail screen for the tapped item, mapped onto the page the listener was built with.
 */
class PlayBillItemClickListener implements PlayBillAdapter.OnPlayBillClickListener {
    final PlayBillFragment fragment;
    final CategoryContentPage page;

    PlayBillItemClickListener(PlayBillFragment fragment, CategoryContentPage page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onClick(View v, int position) {
        // The adapter spans all loaded pages but this listener only holds one, so the position
        // wraps: with 20 items per page, position 25 maps to 5.
        if (position >= page.data.size()) {
            position = position % page.data.size();
        }
        Intent intent = new Intent(fragment.getActivity(), DetailActivity.class);
        intent.putExtra("ElementType", page.data.get(position).elementType);
        intent.putExtra("SourcesType", page.data.get(position).sourcesType);
        intent.putExtra("ElementId", page.data.get(position).elementId);
        fragment.startActivity(intent);
    }
}
