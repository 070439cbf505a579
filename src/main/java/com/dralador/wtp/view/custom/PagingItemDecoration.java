package com.dralador.wtp.view.custom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * Item decoration meant for a paged grid. The home screen builds one beside its
 * HorizontalPageLayoutManager but never adds it to a RecyclerView, so it draws nothing.
 */
public class PagingItemDecoration extends RecyclerView.ItemDecoration {
    private final Context context;
    private final HorizontalPageLayoutManager layoutManager;

    /**
     * Only stores its arguments; it overrides no offset or draw method, so items keep their
     * default spacing.
     */
    public PagingItemDecoration(Context context, HorizontalPageLayoutManager layoutManager) {
        this.context = context;
        this.layoutManager = layoutManager;
    }
}
