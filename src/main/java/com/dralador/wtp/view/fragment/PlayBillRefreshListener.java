/*
 * Handles pull-to-refresh for PlayBillFragment by emptying the accumulated list and requesting the
 * first page again, so the response replaces what was shown instead of extending it.
 */
package com.dralador.wtp.view.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class PlayBillRefreshListener implements OnRefreshListener {
    final PlayBillFragment fragment;

    PlayBillRefreshListener(PlayBillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.isRefresh = true;
        // Clearing before the request keeps the reply from being appended to the old items, and
        // isRefresh set to true stops the scroll.
        fragment.contentList.clear();
        fragment.currentPage = fragment.startPage;
        //加载点播栏目分类目录下的内容
        fragment.presenter.loadCategoryContent(fragment.getActivity(), Integer.valueOf(fragment.categoryId), fragment.startPage, fragment.pageSize);
        fragment.notifyAdapter();
        fragment.refreshLayout.finishRefresh(500);
    }
}
