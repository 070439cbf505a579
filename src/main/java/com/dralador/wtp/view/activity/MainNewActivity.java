/*
 * Main screen activity. onCreate binds the views, registers with EventBus, binds the UPnP service,
 * reports the day's first launch, requests permissions and then shows the first tab. Tab clicks go
 * through selectTab, which recolours the four labels and replaces the fragment in layFrame; the
 * DLNA button opens the remote control screen. The presenter answers through showUpdateInfo and
 * showLoading, and onDeviceConnected passes a matching event to a runnable on the UI thread.
 * onDestroy undoes the EventBus registration and the service binding made in onCreate, and
 * dismisses any update dialog.
 */
package com.dralador.wtp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dralador.wtp.R;
import com.dralador.wtp.base.MvpActivity;
import com.dralador.wtp.common.service.TrackerReporter;
import com.dralador.wtp.common.upnp.CastManager;
import com.dralador.wtp.common.upnp.DeviceServiceManager;
import com.dralador.wtp.common.util.AppUpdater;
import com.dralador.wtp.common.util.ChannelUtils;
import com.dralador.wtp.common.util.DateUtil;
import com.dralador.wtp.common.util.PermissionUtils;
import com.dralador.wtp.model.bean.MyEvent;
import com.dralador.wtp.model.bean.UpdateInfo;
import com.dralador.wtp.view.activity.presenter.UpdateCheckContract;
import com.dralador.wtp.view.activity.presenter.UpdatePresenter;
import com.dralador.wtp.view.fragment.LiveFragment;
import com.dralador.wtp.view.fragment.MyFragment;
import com.dralador.wtp.view.fragment.ProgramFragment;
import com.dralador.wtp.view.fragment.RecommendFragment;
import com.yanzhenjie.permission.AndPermission;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: four bottom tabs (0 recommend, 1 live, 2 program, 3 my), the tab shown in
 * R.id.layFrame. Each switch replaces the fragment there, so a tab's view is rebuilt when it comes
 * back. Also binds the DLNA discovery, reports the daily active user, checks for an update once
 * the permissions are granted, and shows the device a cast went to.
 */
public class MainNewActivity extends MvpActivity<UpdatePresenter> implements UpdateCheckContract.UpdateCheckView, View.OnClickListener {

    Button mBtnControlDlna;
    TextView mTvConnectDevicesName;
    private ProgressBar mProgressBar;
    private TextView[] tabViews;
    List<Fragment> fragmentList;
    FragmentManager fragmentManager;
    /**
     * Index of the tab last passed to selectTab, from 0 to 3.
     */
    int currentTab;
    /**
     * Set only when showUpdateInfo runs, so onDestroy checks it for null before dismissing.
     */
    private AppUpdater updateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        mBtnControlDlna = (Button) findViewById(R.id.btn_control_dlna);
        mTvConnectDevicesName = (TextView) findViewById(R.id.tv_connect_devices_name);
        mProgressBar = (ProgressBar) findViewById(R.id.pb_main_new);
        // The order of this array fixes the tab indexes: recommend is 0 and my is 3, matching the
        // order of fragmentList and the cases in onClick.
        tabViews = new TextView[]{(TextView) findViewById(R.id.tab_recommend), (TextView) findViewById(R.id.tab_live),
                (TextView) findViewById(R.id.tab_program), (TextView) findViewById(R.id.tab_my)};
        for (TextView tab : tabViews) {
            tab.setOnClickListener(this);
        }
        mBtnControlDlna.setOnClickListener(this);
        // The presenter must exist before the permission callback can lead to checkAppUpdate,
        // which calls it.
        presenter = new UpdatePresenter(this);
        // Without this registration onDeviceConnected gets no events; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        // Paired with unbindUpnpService in onDestroy.
        DeviceServiceManager.bindUpnpService(this);
        // The report is sent only when DateUtil judges this to be the first launch of the day.
        if (DateUtil.isFirstLaunchToday(this)) {
            // 日活
            TrackerReporter.reportDayActive(this);
        }
        requestPermissions();

        fragmentManager = getSupportFragmentManager();
        // The same four instances are reused for the life of the activity; the list index equals
        // the tab position.
        fragmentList = new ArrayList<>();
        fragmentList.add(RecommendFragment.newInstance("RecommendFragment"));
        fragmentList.add(LiveFragment.newInstance("LiveFragment"));
        fragmentList.add(ProgramFragment.newInstance("ProgramFragment"));
        fragmentList.add(MyFragment.newInstance("MyFragment"));
        // fragmentList must be filled before this call, or selectTab only recolours the labels.
        selectTab(0);
    }

    /**
     * 权限请求
     */
    public void requestPermissions() {
        // Request code 1001 identifies this request to MainNewPermissionCallback; the rationale
        // listener is used when the library asks for an explanation.
        AndPermission.with(this).requestCode(1001)
                .permission(PermissionUtils.PERMISSION_READ_PHONE_STATE, PermissionUtils.PERMISSION_READ_EXTERNAL_STORAGE, PermissionUtils.PERMISSION_WRITE_EXTERNAL_STORAGE)
                .callback(new MainNewPermissionCallback(this)).rationale(new MainNewPermissionRationaleListener(this)).start();
    }

    /**
     * Runs once the permissions are granted: checks for a newer app version.
     */
    void checkAppUpdate() {
        // Sends the installed version code; the outcome comes back through the UpdateCheckView
        // methods below.
        presenter.checkUpdate(ChannelUtils.getVersionCode(this));
    }

    /**
     * Highlights the label at position, greys the other labels, then swaps in the matching
     * fragment. Example: selectTab(2) selects tab_program, colours it color_0186D1 and the other
     * three color_8E8E8E, and replaces the content of layFrame with the ProgramFragment.
     */
    void selectTab(int position) {
        currentTab = position;
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == position);
            tabViews[i].setTextColor(ContextCompat.getColor(this, i == position ? R.color.color_0186D1 : R.color.color_8E8E8E));
        }
        // Guards against a call made before the list exists or with an index past its end; in that
        // case the labels are still recoloured.
        if (fragmentList != null && position < fragmentList.size()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.layFrame, fragmentList.get(position));
            // commitAllowingStateLoss lets the switch go through even after the instance state is
            // saved; the switch can then be lost if the activity is restored.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        // Tab ids map to the same indexes as tabViews; any other id is ignored.
        switch (v.getId()) {
            case R.id.tab_recommend:
                selectTab(0);
                break;
            case R.id.tab_live:
                selectTab(1);
                break;
            case R.id.tab_program:
                selectTab(2);
                break;
            case R.id.tab_my:
                selectTab(3);
                break;
            case R.id.btn_control_dlna: // 遥控
                startActivity(new Intent(this, DlnaControlActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * A cast reached a device: show its name and refresh the current tab.
     */
    @Subscribe
    public void onDeviceConnected(MyEvent event) {
        // Only this message is handled; other MyEvent posts also reach this subscriber and are
        // dropped.
        if ("UPDATE_CURRENT_CONNET_DEVICE".equals(event.getEventMessage())) {
            // The subscriber runs on the posting thread by default, so the UI work is handed to
            // the UI thread.
            runOnUiThread(new MainNewDeviceConnectedRunnable(this, event));
        }
    }

    @Override
    public void showUpdateInfo(UpdateInfo updateInfo, boolean show) {
        // A new AppUpdater is created on each call and kept so that onDestroy can dismiss it; the
        // show flag is passed through unchanged.
        updateDialog = new AppUpdater(this);
        updateDialog.show(this, updateInfo, show);
    }

    @Override
    public void showLoading(boolean show) {
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (updateDialog != null) updateDialog.dismiss(this);
        EventBus.getDefault().unregister(this);
        DeviceServiceManager.unbindUpnpService(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is handed on with its request code, and CastManager decides what
        // to do with it.
        CastManager.handleScanResult(this, requestCode, resultCode, data);
    }
}
