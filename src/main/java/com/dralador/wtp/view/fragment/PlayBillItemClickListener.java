package com.dralador.wtp.view.fragment;

import android.content.Intent;
import android.view.View;

import com.dralador.wtp.model.adapter.PlayBillAdapter;
import com.dralador.wtp.model.bean.CategoryContentPage;
import com.dralador.wtp.view.activity.DetailActivity;

/**
 * Opens the detail screen for the tapped item of the fragment's loaded pages.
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
        // The adapter spans all loaded pages, so the position indexes the fragment's whole list,
        // not the one page this listener was built with.
        if (position >= fragment.contentList.size()) {
            position = position % fragment.contentList.size();
        }
        Intent intent = new Intent(fragment.getActivity(), DetailActivity.class);
        intent.putExtra("ElementType", fragment.contentList.get(position).elementType);
        intent.putExtra("SourcesType", fragment.contentList.get(position).sourcesType);
        intent.putExtra("ElementId", fragment.contentList.get(position).elementId);
        fragment.startActivity(intent);
    }
}
