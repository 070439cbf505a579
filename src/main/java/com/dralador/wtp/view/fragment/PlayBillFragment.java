/*
 * Shows one category's contents as a paged grid with pull-to-refresh and load-more. initData reads
 * the category id and layout type from the arguments, sets up the grid, requests the first page,
 * and installs the refresh and load-more listeners, which share this fragment's paging fields.
 * Each page the presenter returns through showCategoryContent is appended to contentList and shown
 * by a new adapter over the whole list. isRefresh tells that method whether a load-more just ran,
 * so the list should scroll back to where the user was.
 */
package com.dralador.wtp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralador.wtp.R;
import com.dralador.wtp.base.MvpFragment;
import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.adapter.PlayBillAdapter;
import com.dralador.wtp.model.bean.CategoryContent;
import com.dralador.wtp.model.bean.CategoryContentPage;
import com.dralador.wtp.view.activity.MainNewActivity;
import com.dralador.wtp.view.custom.GridSapceItemDecoration;
import com.dralador.wtp.view.fragment.playback.CategoryContentContract;
import com.dralador.wtp.view.fragment.playback.CategoryContentPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class PlayBillFragment extends MvpFragment<CategoryContentPresenter> implements CategoryContentContract.CategoryView {

    private RecyclerView recyclerView;
    /**
     * The values 1, 2 and 3 set both the grid column count and the page size.
     */
    private int layoutType;
    private MainNewActivity mainActivity;
    private PlayBillAdapter adapter;
    SmartRefreshLayout refreshLayout;
    private boolean userVisible;

    /**
     * startPage is the first page number. currentPage is the last page requested, totalPage is the
     * page field of the latest response, and currentIndex is the list size just before the last
     * load-more.
     */
    int startPage = 1;
    int pageSize = 20;
    int totalPage;
    int currentPage;
    int currentIndex;

    String categoryId;
    List<CategoryContent> contentList;
    /**
     * False only after a load-more, which makes showCategoryContent scroll to the previous end of
     * the list.
     */
    boolean isRefresh = true;

    public static PlayBillFragment newInstance(String categoryId, int layoutType) {
        Bundle bundle = new Bundle();
        bundle.putString("CategoryId", categoryId);
        bundle.putInt("LayoutType", layoutType);
        PlayBillFragment fragment = new PlayBillFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play_bill, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.playBillRecyclerView);
        refreshLayout =(SmartRefreshLayout)view.findViewById(R.id.refreshLayout);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        if (context != null) {
            notifyAdapter();
        }
    }

    private void initData() {
        mainActivity = (MainNewActivity) getActivity();
        layoutType = getArguments().getInt("LayoutType");
        categoryId = getArguments().getString("CategoryId");
        contentList = new ArrayList<>();
        Log.d("----PlayBillFragment","categoryId="+categoryId);
        // The layout manager is set before loadData, so the RecyclerView can lay out the results
        // when they arrive.
        setupLayoutManager();                            //设置RecyclerView的显示样式
        loadData();                                      //加载目录数据
        setupRefreshLayout();
    }

    private void setupRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));//指定为经典Header
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));//指定为经典Footer
        refreshLayout.setOnRefreshListener(new PlayBillRefreshListener(this));
        refreshLayout.setOnLoadmoreListener(new PlayBillLoadMoreListener(this));
    }

    //设置RecyclerView的显示样式
    private void setupLayoutManager() {
        // The column count equals layoutType; any other value leaves no layout manager set.
        if (layoutType == 1) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        } else if (layoutType == 2) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        } else if (layoutType == 3) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        }
        recyclerView.addItemDecoration(new GridSapceItemDecoration(layoutType, 60, true));
    }

    public void loadData() {
        // A new presenter is created on every call, including calls from a parent pager's
        // loadCurrentFragment.
        presenter = new CategoryContentPresenter(this);
        // Three columns get 21 items per page, which fills seven rows of three; one and two
        // columns get 20.
        if (layoutType == 1) {
            pageSize = 20;
        } else if (layoutType == 2) {
            pageSize = 20;
        } else if (layoutType == 3) {
            pageSize = 21;
        }

        // Only null and empty ids are rejected here, with a toast. Integer.valueOf throws
        // NumberFormatException for any id that is not a decimal integer.
        if(categoryId != null && !categoryId.equals("")){
            currentPage = startPage;
            //加载点播栏目分类目录下的内容
            presenter.loadCategoryContent(getActivity(), Integer.valueOf(categoryId), startPage, pageSize);

            if (context != null && userVisible) {
                notifyAdapter();
            }
        }else{
            ToastUtils.show(context,"参数categoryId出错,请稍后重试");
        }

    }

    @Override
    public void showCategoryContent(CategoryContentPage contentPage) {
        appendContent(contentPage);
        // totalPage is overwritten with the page field of each response.
        totalPage = contentPage.page;
        Log.d("----PlayBillFragment","totalPage="+totalPage);
        adapter = new PlayBillAdapter(getActivity(), contentList, layoutType);
        recyclerView.setAdapter(adapter);
        // The click listener reads the whole accumulated list, which the adapter shows.
        adapter.setOnPlayBillClickListener(new PlayBillItemClickListener(this, contentPage));

        if(!isRefresh){
            // After a load-more, currentIndex holds the size before appending. With 20 items shown
            // and 20 more added, it scrolls to index 19, the last item of the earlier pages,
            // instead of the top where the new adapter starts.
            recyclerView.scrollToPosition(currentIndex-1);
        }
    }

    //累计添加内容
    private void appendContent(CategoryContentPage contentPage) {
        // Items are added in response order after those already loaded. A refresh clears
        // contentList before requesting, so a reloaded first page is not doubled.
        for (int i = 0; i < contentPage.data.size(); i++) {
            contentList.add(contentPage.data.get(i));
        }
        Log.d("----PlayBillFragment", "categoryContentList=" + contentList.size());
    }

    public void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading(boolean flag) {
        // Loading state goes to the hosting MainNewActivity; the cast in initData requires that
        // host.
        mainActivity.showLoading(flag);
    }
}
