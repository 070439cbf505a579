/*
 * Shows a list screen for choosing a device. On creation it sets up the title bar and a vertical
 * RecyclerView, shows the progress bar and asks the screen share service for the hardware list.
 * The reply is handled on the main thread by ChooseDeviceCallback, or by ChooseDeviceErrorHandler
 * on failure. showProgress and showSelectDeviceDialog are package-visible, so other classes in
 * this package can drive them. onResume dismisses any dialog created earlier, and page statistics
 * are reported on resume and pause.
 */
package com.dralador.wtp.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralador.wtp.R;
import com.dralador.wtp.common.service.ApiClient;
import com.dralador.wtp.common.service.WeChatApi;
import com.dralador.wtp.common.util.PageStatistics;
import com.dralador.wtp.common.util.StatusBarUtils;
import com.dralador.wtp.model.adapter.ChooseDeviceAdapter;
import com.dralador.wtp.view.custom.SelectDeviceDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择设备界面
 */

public class ChooseDeviceActivity extends Activity implements View.OnClickListener {

    @BindView(R.id.chooseDeviceRecycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.iv_back_left)
    ImageView mIvBack;

    @BindView(R.id.iv_right_icon)
    ImageView mIvRight;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;

    ChooseDeviceAdapter deviceAdapter;
    /**
     * Most recent dialog created by showSelectDeviceDialog; it stays null until the first call.
     */
    private SelectDeviceDialog selectDeviceDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarStyle(this, true);
        setContentView(R.layout.activity_choose_devices);
        // Binding must come before initViews, which uses the bound fields.
        ButterKnife.bind(this);
        initViews();

    }

    private void initViews() {
        mTvTitle.setText(getString(R.string.choose_devices_model));
        mIvRight.setVisibility(View.GONE);
        mIvBack.setOnClickListener(this);
        // A LinearLayoutManager with no orientation argument lays rows out vertically.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        loadDevices();

    }


    /**
     * The progress bar is shown before the request starts. The request runs on the io scheduler,
     * and results come back on the main thread so the handlers can touch views.
     */
    private void loadDevices() {
        showProgress(true);
        ApiClient.createScreenShareService(WeChatApi.class).getHardwareList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChooseDeviceCallback(this),new ChooseDeviceErrorHandler(this));
    }

    /**
     * Each call builds a new dialog and overwrites the field; a dialog shown earlier is not
     * dismissed here.
     */
    final void showSelectDeviceDialog() {
        selectDeviceDialog = new SelectDeviceDialog(this);
        selectDeviceDialog.setOkListener(new ChooseDeviceOkListener(this));
        selectDeviceDialog.show();
    }


    /**
     * Only the back icon registers this listener, and any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_left:
                finish();
                break;
        }
    }

    /**
     * GONE also removes the bar from layout, rather than only making it invisible.
     */
    final void showProgress(boolean isShow) {
        if (isShow) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }


    /**
     * A dialog still referenced when the screen returns to the foreground is dismissed, so it is
     * not shown again on top of the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        PageStatistics.onResume(this);
        if (selectDeviceDialog != null) {
            selectDeviceDialog.dismiss();
        }
    }

    /**
     * Reports the pause, paired with the PageStatistics.onResume call above.
     */
    @Override
    protected void onPause() {
        super.onPause();
        PageStatistics.onPause(this);
    }
}
