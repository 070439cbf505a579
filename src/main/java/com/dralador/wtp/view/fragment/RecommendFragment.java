/*
 * Shows two lists, a horizontally paged grid of recommended apps with one indicator dot per page
 * and a vertical list of channels. onViewCreated creates the presenter and setupViews asks it for
 * both lists. The results come back through showRecommendList and showChannelList, which install
 * the adapters and the click listeners from this package. Those listeners read the package-visible
 * fields activity, userInfo and presenter directly. PagingScrollHelper reports page turns to
 * onPageChange, which moves the selected dot, and refreshChannels redraws the channel rows after a
 * push.
 */
package com.dralador.wtp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dralador.wtp.R;
import com.dralador.wtp.base.MvpFragment;
import com.dralador.wtp.common.upnp.CastManager;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.model.adapter.ChannelAdapter;
import com.dralador.wtp.model.adapter.RecommendAppAdapter;
import com.dralador.wtp.model.bean.ChannelList;
import com.dralador.wtp.model.bean.RecommendList;
import com.dralador.wtp.model.bean.UserInfo;
import com.dralador.wtp.view.activity.MainNewActivity;
import com.dralador.wtp.view.custom.HorizontalPageLayoutManager;
import com.dralador.wtp.view.custom.PagingItemDecoration;
import com.dralador.wtp.view.custom.PagingScrollHelper;
import com.dralador.wtp.view.custom.SetBtnNumDialog;
import com.dralador.wtp.view.custom.VipDialog;
import com.dralador.wtp.view.fragment.playback.HomePresenter;
import com.dralador.wtp.view.fragment.playback.RecommendContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 两个RecyclerView
 */
public class RecommendFragment extends MvpFragment<HomePresenter> implements PagingScrollHelper.onPageChangeListener, RecommendContract.View {
    private RecyclerView appRecycler;
    private RecyclerView recommendRecycler;
    private ProgressBar progressBar;
    MainNewActivity activity;
    private RecommendAppAdapter appAdapter;//推荐APP
    private ChannelAdapter channelAdapter;
    UserInfo userInfo;
    /**
     * Holds the latest value from setUserVisibleHint, so setupViews can refresh the channels if
     * the page was already visible before the views existed.
     */
    private boolean userVisible;//当前是否对用户可见
    private HorizontalPageLayoutManager pageLayoutManager = null;
    private PagingItemDecoration pagingDecoration = null;
    PagingScrollHelper scrollHelper = new PagingScrollHelper();
    /**
     * This is an index into dots, reset to 0 each time initDots rebuilds them.
     */
    private int currentPage;
    private LinearLayout dotsLayout;
    private List<ImageView> dots = new ArrayList<>();
    private LinearLayout.LayoutParams dotLayoutParams;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend, container, false);
        appRecycler = view.findViewById(R.id.app_recycler);
        recommendRecycler = view.findViewById(R.id.recommend_recycler);

        progressBar = view.findViewById(R.id.recommend_pb);
        dotsLayout = view.findViewById(R.id.dotsLayout);
        return view;
    }

    /**
     * The tag is stored in the arguments under the key "RecommendFragment".
     */
    public static Fragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("RecommendFragment", tag);
        Fragment fragment = new RecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before setupViews, which calls it straight away.
        presenter = new HomePresenter(this);
        recommendRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        setupViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        // This hint can arrive before the fragment is attached, so the refresh waits until context
        // is set.
        if (context != null) {
           refreshChannels();
        }

    }

    private void setupViews() {
        // The cast assumes this fragment is hosted by MainNewActivity, and the channel listener
        // later uses this field.
        activity = (MainNewActivity) getActivity();
        userInfo = SharedPrefsUtils.getUserInfo(getContext());
        //每页8个
        pageLayoutManager = new HorizontalPageLayoutManager(2, 4);
        pagingDecoration = new PagingItemDecoration(getActivity(), pageLayoutManager);
        appRecycler.setLayoutManager(pageLayoutManager);
        recommendRecycler.setLayoutManager(new LinearLayoutManager(context));

        //加载推荐APP
        presenter.loadRecommendations(getActivity());
        //加载频道列表
        presenter.loadChannels(getActivity(), null);
        // The visibility hint may already have come while context was null, so the deferred
        // refresh happens here.
        if (context != null && userVisible) {
            refreshChannels();
        }
    }

    @Override
    public void showRecommendList(RecommendList recommendList) {
        // The dots are built before the adapter is set, so they are ready when PagingScrollHelper
        // reports a page.
        Log.d("---listCount", String.valueOf(recommendList.data.size()));
        initDots(recommendList.data.size());
        appAdapter = new RecommendAppAdapter(getActivity(), recommendList);
        appRecycler.setAdapter(appAdapter);
        scrollHelper.setUpRecycleView(appRecycler);
        scrollHelper.setOnPageChangeListener(this);

        appAdapter.setOnItemClickListener(new RecommendItemClickListener(this,recommendList));
    }

    /**
     * 弹出下载提示框
     *
     * @param appName APP名称
     * @param downloadUrl 下载地址
     */
    final void showDownloadDialog(String appName, final String downloadUrl) {
        // The dialog has a single button, which goes to DownloadClickListener with the app's
        // download address.
        new SetBtnNumDialog.Builder(getActivity()).setMessage("需跳转至" + appName + "APP投屏")
                .setSingleButton("下载" + appName + "APP", new DownloadClickListener(this,downloadUrl)).createSingleButtonDialog().show();
    }


    @Override
    public void showChannelList(ChannelList channelList) {
        // The id "101" given to the adapter is the same one ChannelClickListener stores as the
        // current channel.
        channelAdapter = new ChannelAdapter(context, channelList, "101");
        recommendRecycler.setAdapter(channelAdapter);
        channelAdapter.setOnChannelClickListener(new ChannelClickListener(this,channelList));
    }


    @Override
    public void showPlayback(String url, String type, String title, String image,
                             String description, boolean isLive, String startMode) {
        // The fields are joined in a fixed order with "@", so url "u", type "t", title "a", image
        // "i", description "d", isLive true and startMode "m" give "u@t@a@i@d@true@m".
        String callbackArg = url + "@" + type + "@" + title + "@" + image
                + "@" + description + "@" + isLive + "@" + startMode;
        CastManager.showPopup(activity, callbackArg, "MAIN_ACTIVITY", R.id.rl_fragment_recommend);
    }

    @Override
    public void showPlaybackPrompt(String pushUrl, boolean isLive, String deviceName) {
        // The push target is saved before the success dialog is shown, then the rows are redrawn
        // so the channel list reflects the new push.
        CastManager.savePushTarget(context, pushUrl);
        CastManager.showSuccessDialog(activity, isLive, "MAIN_ACTIVITY", deviceName);
        //——————————————刷新状态————————————————————————————————————————————————————————————————————————
        refreshChannels();
    }

    /**
     * Before showChannelList has run there is no adapter, and this does nothing.
     */
    public void refreshChannels() {
        if (channelAdapter != null)
            channelAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRetry() {
        VipDialog dialog = new VipDialog();
        dialog.show(getActivity().getSupportFragmentManager(), "VipDialog");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setLoading(boolean show) {
        // GONE removes the bar from the layout rather than just hiding it.
        if (show)
            progressBar.setVisibility(View.VISIBLE);
        else
            progressBar.setVisibility(View.GONE);
    }


    @Override
    public void onPageChange(int index) {
        Log.d("---onPageChange", "当前第" + index + "页");
        // The index must be below the dot count from initDots, which holds as long as both use 8
        // apps per page.
        dots.get(currentPage).setSelected(false);
        currentPage = index;
        dots.get(currentPage).setSelected(true);
    }

    private void initDots(int listCount) {
        // A partial last page adds one: 17 apps give 17 / 8 = 2 plus 1, so 3 pages; 16 give 2; 0
        // give 0 pages and no dots.
        int i = listCount % 8 < 8 && listCount % 8 >= 1 ? 1 : 0;
        int pageCount = (listCount / 8) + i;
        dotLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 5dp gap between dots is converted to pixels for the screen's density.
        dotLayoutParams.rightMargin= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        // A second call replaces the earlier set of dots and starts again from the first page.
        dotsLayout.removeAllViews();
        dots.clear();
        currentPage = 0;
        for (int j = 0; j < pageCount; j++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setImageResource(R.drawable.dot_selector);
            imageView.setSelected(false);
            dotsLayout.addView(imageView, dotLayoutParams);

            dots.add(imageView);
        }
        // An empty list makes no dots, so there is none to select.
        if (!dots.isEmpty()) {
            dots.get(0).setSelected(true);
        }
    }
}
