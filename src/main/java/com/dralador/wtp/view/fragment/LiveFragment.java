/*
 * Hosts the live tab: a banner of recommended blocks above a tab strip whose pages come from
 * resource providers. Once the view exists, the presenter is created and asked for providers and
 * recommendations. It answers through showProviders, showRecommend and showMainChannel, and drives
 * the progress bar through showLoading. showProviders builds the pager adapter that the refresh
 * and notify methods depend on, and those methods do nothing until it has run. The banner's click
 * listener calls back into the presenter held here.
 */
package com.dralador.wtp.view.fragment;

import android.content.Intent;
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
import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.adapter.ResourcePagerAdapter;
import com.dralador.wtp.model.bean.Channel;
import com.dralador.wtp.model.bean.MainChannel;
import com.dralador.wtp.model.bean.RecommendReq;
import com.dralador.wtp.model.bean.RecommendSimple;
import com.dralador.wtp.model.bean.RecourcesProvider;
import com.dralador.wtp.view.activity.VideoPreviewActivity;
import com.dralador.wtp.view.custom.MZBannerView;
import com.dralador.wtp.view.fragment.playback.LiveContract;
import com.dralador.wtp.view.fragment.playback.RecommendPresenter;

import java.util.List;

public class LiveFragment extends MvpFragment<RecommendPresenter> implements LiveContract.RecommendView {

    private ResourcePagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MZBannerView bannerView;
    private ProgressBar progressBar;

    /**
     * Stores the flag under the key "LiveFragment" in the arguments; nothing shown here reads it
     * back.
     */
    public static Fragment newInstance(String flag) {
        Bundle args = new Bundle();
        args.putString("LiveFragment", flag);
        Fragment fragment = new LiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live, container, false);
        tabLayout = (TabLayout) view.findViewById(R.id.liveTabLayout);
        viewPager = (ViewPager) view.findViewById(R.id.liveViewPager);
        progressBar =(ProgressBar)view.findViewById(R.id.live_pb);
        bannerView = (MZBannerView) view.findViewById(R.id.live_banner);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is made only after onCreateView, because its callbacks write to the views
        // found there.
        presenter = new RecommendPresenter(this);
        // pagerAdapter is set only by showProviders, so on a first view creation this does
        // nothing. It reloads the current page only when the field survived from an earlier view.
        loadCurrentFragment();
        //获取资源提供方列表
        presenter.loadProviders("1000");
        //获取推荐数据
        presenter.loadRecommend(getActivity(),"SCP1800",2);
    }

    private void loadCurrentFragment() {
        if (pagerAdapter != null) {
            pagerAdapter.getCurrentFragment().loadData();
        }
    }

    @Override
    public void showProviders(List<RecourcesProvider> result) {
        // Each provider list replaces the adapter. An offscreen limit of 3 keeps up to three pages
        // on each side of the current one alive, so moving between nearby tabs needn't rebuild
        // them.
        pagerAdapter = new ResourcePagerAdapter(getChildFragmentManager(), context, result);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // initTabViews must run after setupWithViewPager, because the tabs it styles are created
        // by that call.
        initTabViews();

        tabLayout.addOnTabSelectedListener(new TabSelectedListener(getActivity()));
    }

    /**
     * Asks the page currently shown in the pager to redraw its channel list; does nothing before
     * showProviders has built the adapter.
     */
    public void refreshChannels(){
        notifyCurrentFragment();
        if (pagerAdapter != null){
            ChannelFragment fragment = pagerAdapter.getCurrentFragment();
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
        // Replaces each tab with the adapter's custom view. The first tab starts out selected, so
        // it gets the 0186D1 colour and a visible underline, while every other title gets 8E8E8E.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View view = pagerAdapter.getTabView(i);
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
    public void showRecommend(RecommendReq recommendReq) {
        // Only the blocks of the first data entry feed the banner. With a null or empty list the
        // banner is left unconfigured and not started. For example, three blocks give three pages,
        // and BannerClickListener resolves each tap by its position in this same list.
        List<RecommendSimple> blocks = recommendReq.data.get(0).blocks;
        if (blocks != null && blocks.size() > 0) {
            bannerView.setBannerPageClickListener(new BannerClickListener(this, blocks));
            bannerView.setIndicatorVisible(true);
            bannerView.setPages(blocks, new BannerHolderCreator(this));
            bannerView.start();
        }
    }

    @Override
    public void showMainChannel(MainChannel mainChannel) {
        Channel data = mainChannel.data;
        // A channel with a non-empty id opens the preview screen with both the channel object and
        // its id as extras. A null data or a blank id shows a retry toast instead.
        if(data != null && data.channelId != null && !data.channelId.equals("")){
            Intent intent = new Intent(getActivity(), VideoPreviewActivity.class);
            intent.putExtra("channel", data);
            intent.putExtra("channelId",data.channelId);
            startActivity(intent);
        }else{
            ToastUtils.show(getActivity(),"没有获取到数据，请稍后重试");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        bannerView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerView.pause();
    }

    @Override
    public void showLoading(boolean flag) {
        if (flag){
            progressBar.setVisibility(View.VISIBLE);
        }else{
            progressBar.setVisibility(View.GONE);
        }
    }
}
