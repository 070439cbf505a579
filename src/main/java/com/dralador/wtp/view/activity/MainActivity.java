/*
 * The home screen of the app. onCreate binds the layout's views, registers with EventBus, asks for
 * permissions, sets up the side drawer and starts the presenter's provider and recommendation
 * loads. The presenter answers through the HomeView callbacks: showProviders builds the tabbed
 * ViewPager, showRecommend fills the banner, showMainChannel opens a preview and showUpdateInfo
 * shows the update dialog. pagerAdapter stays null until showProviders runs, so every path that
 * refreshes a fragment first checks it. The onResume/onPause pair starts and pauses the banner,
 * and onDestroy undoes the EventBus registration made in onCreate.
 */
package com.dralador.wtp.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dralador.wtp.R;
import com.dralador.wtp.base.MvpActivity;
import com.dralador.wtp.common.config.AppConstants;
import com.dralador.wtp.common.service.TrackerReporter;
import com.dralador.wtp.common.upnp.CastManager;
import com.dralador.wtp.common.upnp.DeviceApi;
import com.dralador.wtp.common.util.AppUpdater;
import com.dralador.wtp.common.util.ChannelUtils;
import com.dralador.wtp.common.util.CommonUtils;
import com.dralador.wtp.common.util.DateUtil;
import com.dralador.wtp.common.util.PermissionUtils;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.common.util.StatusBarUtils;
import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.adapter.MenuAdapter;
import com.dralador.wtp.model.adapter.ResourcePagerAdapter;
import com.dralador.wtp.model.bean.Channel;
import com.dralador.wtp.model.bean.MainChannel;
import com.dralador.wtp.model.bean.MyEvent;
import com.dralador.wtp.model.bean.RecommendReq;
import com.dralador.wtp.model.bean.RecommendSimple;
import com.dralador.wtp.model.bean.RecourcesProvider;
import com.dralador.wtp.model.bean.UpdateInfo;
import com.dralador.wtp.model.bean.UserInfo;
import com.dralador.wtp.model.bean.WXUserInfo;
import com.dralador.wtp.view.activity.presenter.HomeContract;
import com.dralador.wtp.view.activity.presenter.ResourcePresenter;
import com.dralador.wtp.view.custom.CircleImageView;
import com.dralador.wtp.view.custom.MZBannerView;
import com.dralador.wtp.view.fragment.ChannelFragment;
import com.xys.libzxing.zxing.activity.CaptureActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends MvpActivity<ResourcePresenter> implements ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener, HomeContract.HomeView {

    @BindView(R.id.iv_menu) ImageView mMenuBtn; // 侧滑menu
    @BindView(R.id.yxf_san) ImageView mSanView; //扫一扫
    @BindView(R.id.rl_search) RelativeLayout mRlSearch;
    @BindView(R.id.icon_search) ImageView mIvSearch;
    @BindView(R.id.icon_voice) ImageView mIvVoice; //语音
    @BindView(R.id.tabLayout) TabLayout mTabLayout;
    @BindView(R.id.liveViewPager) ViewPager mViewPager;
    @BindView(R.id.pb_quick_share) ProgressBar mProgressBar;

    @BindView(R.id.iv_head_pic) CircleImageView mHeadPic; // 用户头像
    @BindView(R.id.tv_user_name) TextView mUserName;    // 用户昵称
    @BindView(R.id.tv_members_validity) TextView mMembersValidity;   // 会员有效期
    @BindView(R.id.drawer_menu) RecyclerView mMenuList; //侧边栏列表信息
    @BindView(R.id.ll_left_menu) LinearLayout mDrawerMenu; // 侧边栏
    @BindView(R.id.dl_left) DrawerLayout mDrawerLayout;  // 侧边栏布局

    @BindView(R.id.iv_main_bg) ImageView mIvMainBg;
    @BindView(R.id.banner) MZBannerView mMZBannerView;
    @BindView(R.id.btn_control) Button mBtnControlView;
    private ResourcePagerAdapter pagerAdapter;
    private AppUpdater updateDialog;
    public Boolean flag = false;
    ActionBarDrawerToggle drawerToggle;
    /**
     * Both listeners hold this activity and are handed to AndPermission in requestPermissions,
     * which reports grant results and rationale prompts to them.
     */
    private PermissionListener permissionListener = new MainPermissionCallback(this);
    private RationaleListener rationaleListener = new MainPermissionRationaleListener(this);


    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_main);
        // Must follow setContentView because the bound fields are looked up in the inflated
        // layout; until this runs every @BindView field is null.
        ButterKnife.bind(this);
        // The presenter is created before initUserInfo, which calls it right away.
        presenter = new ResourcePresenter(this);
        // Paired with unregister in onDestroy; while registered, updateChannelFragment receives
        // MyEvent posts.
        EventBus.getDefault().register(this);
        requestPermissions();
        initDrawer();
        initUserInfo();
        bindClickListeners();
    }

    /**
     * 权限请求
     */
    public void requestPermissions() {
        // Asks for phone-state, read-storage and write-storage permissions in one request; results
        // go to permissionListener and rationale prompts to rationaleListener.
        AndPermission.with(this).requestCode(1001)
                .permission(PermissionUtils.PERMISSION_READ_PHONE_STATE, PermissionUtils.PERMISSION_READ_EXTERNAL_STORAGE, PermissionUtils.PERMISSION_WRITE_EXTERNAL_STORAGE)
                .callback(permissionListener).rationale(rationaleListener).start();
    }

    private void initDrawer() {
        drawerToggle = new MainDrawerToggle(this, this, mDrawerLayout, R.string.open, R.string.close);
        mDrawerLayout.addDrawerListener(drawerToggle);
        // During onCreate pagerAdapter has not been built yet (only showProviders sets it), so
        // this load is skipped on first creation.
        if (pagerAdapter != null) pagerAdapter.getCurrentFragment().loadData();
    }

    private void initUserInfo() {
        // Reports the daily-active event only when DateUtil says this is the first launch today.
        if (DateUtil.isFirstLaunchToday(this)) {
            // 日活
            TrackerReporter.reportDayActive(MainActivity.this);
        }

        WXUserInfo wxUserInfo = SharedPrefsUtils.getWxUserInfo(this);
        if (wxUserInfo != null) {
            // 设置用户信息
            final String headimgurl = wxUserInfo.headimgurl;
            Glide.with(this).load(headimgurl)
                .placeholder(R.drawable.head_pic)
                .into(mHeadPic);
            mUserName.setText(TextUtils.isEmpty(wxUserInfo.nickname) ? "" : wxUserInfo.nickname);
            // Runs on every creation while stored WeChat user info exists, so the device is bound
            // again each time.
            DeviceApi.bindDevice(this, wxUserInfo.unionid);  // 每次进来都绑定
        }
        // The progress bar stays visible until showProviders hides it.
        showLoading(true);
        // Provider results arrive in showProviders and recommendation results in showRecommend.
        presenter.loadProviders("1000");
        presenter.loadRecommend(this, "SCP1800", 2);

        CommonUtils.showGuideIfNeeded(this, 0);
    }

    /**
     * 检查应用更新
     */
    final void checkAppUpdate() {
        // The installed version code is sent to the presenter, which replies through
        // showUpdateInfo.
        int versionCode = ChannelUtils.getVersionCode(this);
        presenter.checkAppUpdate(versionCode);
    }

    private void bindClickListeners() {
        mMenuBtn.setOnClickListener(this);
        mSanView.setOnClickListener(this);
        mIvVoice.setOnClickListener(this);
        mRlSearch.setOnClickListener(this);
        mBtnControlView.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        // One listener serves all five views bound in bindClickListeners, dispatching on the
        // clicked view's id.
        switch (v.getId()) {
            case R.id.btn_control: // 遥控
                startActivity(new Intent(this, DlnaControlActivity.class));
                break;
            case R.id.iv_menu:
                // The menu button toggles the drawer: it closes it if open and opens it otherwise.
                if (mDrawerLayout.isDrawerOpen(mDrawerMenu)) {
                    mDrawerLayout.closeDrawers();
                } else {
                    mDrawerLayout.openDrawer(mDrawerMenu);
                }
                break;
            case R.id.yxf_san:
                // Request code 1001 is what onActivityResult matches to read the scan result.
                startActivityForResult(new Intent(this, CaptureActivity.class), 1001);
                break;
            case R.id.rl_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.icon_voice:
                startActivity(new Intent(this, VoiceActivity.class));
                break;
            default:
                break;
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when both the request code and the result code are 1001; any other result,
        // such as a cancelled scan, is ignored.
        if (requestCode == 1001) {
            if (resultCode == 1001) {
                if (data == null) return;
                final String scannedContent = data.getExtras().getString("result");
                if (TextUtils.isEmpty(scannedContent)) {
                    ToastUtils.show(this, "没有发现扫描内容");
                } else if (scannedContent.contains(AppConstants.SCREEN_SHARE_HOST) || scannedContent.contains(AppConstants.BACKUP_HOST) || scannedContent.contains(
                    AppConstants.ALTERNATE_HOST)) {
                    final Intent intent = new Intent(this, BindScreenActivity.class);
                    intent.putExtra("url", scannedContent);
                    startActivity(intent);
                    CastManager.dismissPopup(this);
                } else {
                    ToastUtils.show(this, "您已安装客户端");
                }
            }
        }
    }

    @Override public void showLoading(boolean isShow) {
        if (isShow) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override public void showUpdateInfo(UpdateInfo info, boolean showBySelf) {
        // A new AppUpdater is made per call; the field keeps the latest one so onDestroy can
        // dismiss it.
        updateDialog = new AppUpdater(this);
        updateDialog.show(this, info, showBySelf);
    }

    @Override public void showRecommend(RecommendReq recommendReq) {
        // Only the blocks of the first data entry feed the banner; a null or empty block list
        // leaves the banner unchanged.
        final List<RecommendSimple> data = recommendReq.data.get(0).blocks;
        if (data != null && data.size( )> 0) {
            mMZBannerView.setBannerPageClickListener(new MainBannerPageClickListener(this, data));
            mMZBannerView.setIndicatorVisible(true);
            mMZBannerView.setPages(data, new MainBannerHolderCreator(this));
        }
    }

    @Override public void showMainChannel(MainChannel mainChannel) {

        final Channel data = mainChannel.data;
        // A preview opens only for a non-null channel with a non-empty channelId; a null channel
        // or an empty id shows the retry toast.
        if (data != null && (data.channelId != null && !(data.channelId.equals("")))) {
            // 直接播放关联频道
            final Intent sIntent = new Intent(this, VideoPreviewActivity.class);
            sIntent.putExtra("channel", data);
            sIntent.putExtra("channelId", data.channelId);
            startActivity(sIntent);
        } else {
            ToastUtils.show(this, "没有获取到数据，请稍后重试");
        }
    }

    @Subscribe public void updateChannelFragment(MyEvent event) {
        // Only the "UPDATE_MAIN" message is acted on; other events are ignored.
        if (event.getEventMessage().equals("UPDATE_MAIN")) {
            refreshFragment();
            // 刷新当前频道页面数据
            if (pagerAdapter != null) {
                // This second refresh of the current fragment is null-checked, unlike
                // refreshFragment, which calls getCurrentFragment directly.
                final ChannelFragment fragment = pagerAdapter.getCurrentFragment();
                if (fragment != null) fragment.refreshData();
            }
        }
    }

    @Override public void showProviders(List<RecourcesProvider> recourcesProviderList) {
        // The first provider supplies the background; an empty list keeps the default one.
        if (!recourcesProviderList.isEmpty()) Glide.with(this).load(recourcesProviderList.get(0).titlepic).into(mIvMainBg);
        // From here on pagerAdapter is non-null, which enables the refresh paths in initDrawer,
        // refreshFragment and updateChannelFragment.
        pagerAdapter = new ResourcePagerAdapter(getSupportFragmentManager(), context, recourcesProviderList);
        // Keeps up to three pages on each side of the current one alive, so their fragments are
        // not recreated when swiping nearby.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(pagerAdapter);
        // Creates the tabs from the adapter's pages, so setupTabs must run after this call to find
        // them.
        mTabLayout.setupWithViewPager(mViewPager);

        setupTabs();
        mTabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
        showLoading(false);
    }

    private void setupTabs() {
        // Each tab gets the adapter's custom view; tab 0 starts highlighted in blue with its
        // underline shown, and the rest start grey.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            final TabLayout.Tab tab= mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.getTabView(i));
            }
            if (i == 0) {
                final View view = tab.getCustomView();
                final TextView tv_tab_name = (TextView) view.findViewById(R.id.tv_tab_title);
                tv_tab_name.setTextColor(ContextCompat.getColor(context, R.color.color_0186D1));
                final View underLine = view.findViewById(R.id.v_under_line);
                underLine.setVisibility(View.VISIBLE);
            } else {
                final View view = tab.getCustomView();
                final TextView tv_tab_name = (TextView) view.findViewById(R.id.tv_tab_title);
                tv_tab_name.setTextColor(ContextCompat.getColor(context, R.color.color_8E8E8E));
            }
        }
    }

    /**
     * 刷新当前页面数据
     */
    public void refreshFragment() {
        if (pagerAdapter != null) {
            pagerAdapter.getCurrentFragment().refreshData();
        }
    }


    @Override protected void onResume() {
        super.onResume();
        // Membership details are fetched again on every resume while stored user info exists;
        // MainMembershipCallback handles the reply.
        final UserInfo userInfo = SharedPrefsUtils.getUserInfo(this); // 获取用户会员信息
        if (userInfo != null) {
            DeviceApi.fetchUserInfo(this, String.valueOf(userInfo.getUserId()), new MainMembershipCallback(this));
        }

        // The drawer menu's layout manager and adapter are rebuilt on every resume.
        mMenuList.setLayoutManager(new LinearLayoutManager(this));
        mMenuList.setAdapter(new MenuAdapter(this));

        // 开始轮播
        mMZBannerView.start();
        // The stored cast device is cleared on every resume, so no earlier device selection
        // survives a return to this screen.
        clearCastDevice();
    }

    /**
     * banner控件停止轮播
     */
    @Override protected void onPause() {
        super.onPause();
        // Stops the banner rotation that onResume started.
        mMZBannerView.pause();
    }

    @Override protected void onStop() {
        super.onStop();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Dismisses the last update dialog, if any, before the activity goes away.
        if (updateDialog != null) updateDialog.dismiss(this);
        EventBus.getDefault().unregister(this);
    }


    private void clearCastDevice() {
        // Stores an empty string under the "CAST_DEVICE_INFO" key instead of removing it.
        SharedPrefsUtils.saveChannelInfo(this, "CAST_DEVICE_INFO", "");
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // While the drawer is open, any key, such as Back, only closes it and returns false
        // without reaching super; with the drawer closed the key is handled by super as usual.
        if (mDrawerLayout.isDrawerOpen(mDrawerMenu)) {
            mDrawerLayout.closeDrawers();
            return result;
        }
        result = super.onKeyDown(keyCode, event);
        return result;
    }
}
