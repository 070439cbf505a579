/*
 * Shows the program tab: a tab strip of categories, where each page is a PlayBillFragment from
 * CategoryPagerAdapter. On view creation the presenter is made and asked for categories.
 * showCategories builds the adapter, links the tabs to the pager and styles them, and setLoading
 * drives the progress bar. refreshData and notifyCurrentFragment use the adapter set there and do
 * nothing while it is null.
 */
package com.dralador.wtp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dralador.wtp.view.activity.TabSelectedListener;
import com.dralador.wtp.R;
import com.dralador.wtp.base.MvpFragment;
import com.dralador.wtp.model.adapter.CategoryPagerAdapter;
import com.dralador.wtp.model.bean.CategoryList;
import com.dralador.wtp.view.fragment.playback.CategoryContract;
import com.dralador.wtp.view.fragment.playback.CategoryPresenter;

import java.util.List;

public class ProgramFragment extends MvpFragment<CategoryPresenter> implements CategoryContract.View {

    private CategoryPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ProgressBar progressBar;

    public static Fragment newInstance(String flag) {
        Bundle args = new Bundle();
        args.putString("ProgramFragment", flag);
        Fragment fragment = new ProgramFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_program, container, false);
        progressBar = (ProgressBar)view.findViewById(R.id.program_pb);
        tabLayout = (TabLayout) view.findViewById(R.id.programTabLayout);
        viewPager = (ViewPager) view.findViewById(R.id.programViewPager);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created after the view lookups because its callbacks use tabLayout,
        // viewPager and progressBar.
        presenter = new CategoryPresenter(this);
        // pagerAdapter is null on the first view creation, so this reloads a page only when the
        // adapter survived from an earlier view.
        loadCurrentFragment();
        //加载标签
        presenter.loadCategories();
    }

    private void loadCurrentFragment() {
        if (pagerAdapter != null) {
            pagerAdapter.getCurrentFragment().loadData();
        }
    }

    @Override
    public void showCategories(List<CategoryList.Category> categories) {
        pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager(), context, categories);
        viewPager.setAdapter(pagerAdapter);
        // The true flag makes the tabs rebuild when the adapter's data changes, not only when
        // setAdapter is called.
        tabLayout.setupWithViewPager(viewPager, true);
        // Styling must follow setupWithViewPager, which creates the tabs. The first tab is drawn
        // selected with the 0186D1 colour and underline, and the rest use 8E8E8E.
        initTabViews();
        tabLayout.addOnTabSelectedListener(new TabSelectedListener(getActivity()));
    }

    /**
     * Redraws the list of the page currently shown in the pager; does nothing before the
     * categories have arrived.
     */
    public void refreshData(){
        notifyCurrentFragment();
        if (pagerAdapter != null){
            PlayBillFragment fragment = pagerAdapter.getCurrentFragment();
            if (fragment != null){
                fragment.notifyAdapter();
            }
        }
    }

    public void notifyCurrentFragment() {
        if (pagerAdapter != null) {
            pagerAdapter.getCurrentFragment().notifyAdapter();
        }
    }

    private void initTabViews() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View view = pagerAdapter.createTabView(i);
                tab.setCustomView(view);
            }

            if (i == 0) {
                View view = tab.getCustomView();
                TextView tvTitleName = (TextView) view.findViewById(R.id.tv_tab_title);
                tvTitleName.setTextColor(ContextCompat.getColor(context,R.color.color_0186D1));
                View underLineView = view.findViewById(R.id.v_under_line);
                underLineView.setVisibility(View.VISIBLE);
            } else {
                View view = tab.getCustomView();
                TextView tvTitleName = (TextView) view.findViewById(R.id.tv_tab_title);
                tvTitleName.setTextColor(ContextCompat.getColor(context,R.color.color_8E8E8E));
            }
        }
    }

    @Override
    public void setLoading(boolean flag) {
        // Visible while loading, then set to GONE so the bar takes no space.
        if (flag){
            progressBar.setVisibility(View.VISIBLE);
        }else{
            progressBar.setVisibility(View.GONE);
        }
    }

}
