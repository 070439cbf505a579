/*
 * Handles the load-more gesture for PlayBillFragment. It requests the page after the last one
 * asked for and marks the fragment so the incoming page is appended and scrolled to.
 */
package com.dralador.wtp.view.fragment;

import android.util.Log;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

class PlayBillLoadMoreListener implements OnLoadmoreListener {
    final PlayBillFragment fragment;

    PlayBillLoadMoreListener(PlayBillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Set before the request so showCategoryContent scrolls. For example, with 40 items
        // loaded, currentPage goes from 2 to 3 and currentIndex becomes 40.
        fragment.isRefresh = false;
        fragment.currentPage++;
        fragment.currentIndex = fragment.contentList.size();
        Log.d("----PlayBillFragment", "LoadMore--currentPage=" + fragment.currentPage + " totalPage=" + fragment.totalPage + " currentIndex=" + fragment.currentIndex);
        //加载点播栏目分类目录下的内容
        fragment.presenter.loadCategoryContent(fragment.getActivity(), Integer.valueOf(fragment.categoryId), fragment.currentPage, fragment.pageSize);

        fragment.refreshLayout.finishLoadmore(500);
        fragment.notifyAdapter();
    }
}
