/*
 * Lists the boxes bound to the saved WeChat user through PlaySourcePresenter. The user id is built
 * from the phone's MAC address without colons. loadDevices runs at start and again from
 * reloadDevices, and with no saved WeChat user it skips the request and goes straight to the empty
 * state. Item clicks go to DeviceItemClickListener, and unbinding asks first through
 * showUnbindDialog.
 */
package com.dralador.wtp.view.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dralador.wtp.R;
import com.dralador.wtp.base.MvpActivity;
import com.dralador.wtp.common.util.NetworkUtils;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.common.util.StatusBarUtils;
import com.dralador.wtp.model.adapter.DeviceListAdapter;
import com.dralador.wtp.model.bean.EquipmentList;
import com.dralador.wtp.model.bean.WXUserInfo;
import com.dralador.wtp.view.activity.presenter.PlaySourceContract;
import com.dralador.wtp.view.activity.presenter.PlaySourcePresenter;

/**
 * The boxes bound to the WeChat user: rename one, make it the default or unbind it; the list is
 * loaded again after each change.
 */
public class DeviceListActivity extends MvpActivity<PlaySourcePresenter> implements PlaySourceContract.PlaySourceView, View.OnClickListener {

    String userId;
    private WXUserInfo wxUserInfo;
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private TextView mTvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarStyle(this, true);
        setContentView(R.layout.activity_device_list);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.device_list);
        findViewById(R.id.iv_right_icon).setVisibility(View.GONE);
        findViewById(R.id.iv_back_left).setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_device_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        mTvEmpty = (TextView) findViewById(R.id.tv_device_empty);
        presenter = new PlaySourcePresenter(this);
        // For example "AA:BB:CC:11:22:33" becomes "AABBCC112233".
        userId = NetworkUtils.getMacAddress(this).replace(":", "");
        wxUserInfo = SharedPrefsUtils.getWxUserInfo(this);
        loadDevices();
    }

    private void loadDevices() {
        if (wxUserInfo == null) {
            // Without a WeChat user nothing is requested; passing null shows the empty text and
            // clears the list.
            showEquipmentList(null, userId);
        } else {
            presenter.loadEquipmentList(this, userId, wxUserInfo.unionid);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is given this listener, so any click here closes the screen.
        finish();
    }

    @Override
    public void setLoading(Boolean loadingState) {
        mProgressBar.setVisibility(loadingState ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEquipmentList(EquipmentList equipmentList, String deviceId) {
        // A null reply, a reply without data and an empty list all count as empty.
        boolean empty = equipmentList == null || equipmentList.data == null || equipmentList.data.isEmpty();
        mTvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        DeviceListAdapter adapter = null;
        if (!empty) {
            adapter = new DeviceListAdapter(this, equipmentList);
            adapter.setOnItemClickListener(new DeviceItemClickListener(this, equipmentList, userId));
        }
        // A null adapter is set when the list is empty, so rows from an earlier load do not stay
        // on screen.
        mRecyclerView.setAdapter(adapter);
    }

    /** Called after a rename, default change or unbind, whatever its outcome. */
    @Override
    public void reloadDevices() {
        loadDevices();
    }

    final void showUnbindDialog(EquipmentList.Equipment equipment) {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.device_unbind_confirm, equipment.deviceName))
                .setPositiveButton(R.string.device_unbind, new WxUnbindConfirmListener(this, equipment, wxUserInfo))
                .setNegativeButton(R.string.device_unbind_cancel, new DismissDialogListener(this))
                .show();
    }
}
