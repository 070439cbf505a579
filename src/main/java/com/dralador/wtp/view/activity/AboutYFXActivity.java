/*
 * Shows the about page: the title bar is set and its right icon hidden, then the installed version
 * code is read and handed to AboutPresenter to ask for update info. When the presenter delivers it
 * through showUpdateInfo, the installed version name is shown together with a line saying whether
 * the server has a newer build. The back icon is wired to AboutFinishClickListener.
 */
package com.dralador.wtp.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralador.wtp.R;
import com.dralador.wtp.base.MvpActivity;
import com.dralador.wtp.common.util.ChannelUtils;
import com.dralador.wtp.common.util.StatusBarUtils;
import com.dralador.wtp.model.bean.UpdateInfo;
import com.dralador.wtp.view.activity.presenter.AboutPresenter;
import com.dralador.wtp.view.activity.presenter.UpdateContract;

/**
 * 关于我们
 */

public class AboutYFXActivity extends MvpActivity<AboutPresenter> implements UpdateContract.UpdateView {

    @BindView(R.id.iv_back_left)
    ImageView mIvAboutBack;
    @BindView(R.id.iv_right_icon)
    ImageView mIvRightIcon;
    @BindView(R.id.tv_title)
    TextView mTvAboutTitle;
    @BindView(R.id.tv_version_num)
    TextView mTvVersionNum;
    /**
     * Installed version code, set in requestUpdateInfo before the request is sent and compared
     * against the reply's appCode.
     */
    private int versionCode;
    /**
     * Last reply passed to showUpdateInfo; it stays null until the presenter answers.
     */
    private UpdateInfo updateInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarStyle(this, true);
        setContentView(R.layout.activity_about_yfx);
        // Binding has to follow setContentView, because the views are looked up in the content
        // that was just set.
        ButterKnife.bind(this);
        mTvAboutTitle.setText(R.string.about_us);
        mIvRightIcon.setVisibility(View.GONE);
        // The presenter must exist before requestUpdateInfo, which calls into it.
        presenter = new AboutPresenter(this);
        requestUpdateInfo();
        bindBackButton();
    }

    private void bindBackButton() {

        mIvAboutBack.setOnClickListener(new AboutFinishClickListener(this));
    }

    private void requestUpdateInfo() {
        // versionCode is stored before the request goes out, so showUpdateInfo always compares the
        // reply against the installed code.
        versionCode = ChannelUtils.getVersionCode(this);
        presenter.loadUpdateInfo(versionCode);
    }

    /**
     * Fills the version text. With an installed code of 10, a reply appCode of 12 picks
     * update_found filled with the reply's title, while a reply appCode of 10 or lower picks
     * update_none.
     */
    @Override
    public void showUpdateInfo(UpdateInfo info) {
        this.updateInfo = info;
        String versionName = null;
        if (info.appName != null) {
            versionName = info.appName;
        }

        String version = ChannelUtils.getVersionName(this);
        // The update answer: a newer build on the server, or none.
        String answer = info.appCode > versionCode ? getString(R.string.update_found, info.title)
                : getString(R.string.update_none);
        // The app_version format is filled with the installed version name, and the update answer
        // is shown on a second line.
        mTvVersionNum.setText(String.format(getString(R.string.app_version), version) + "\n" + answer);
    }

    /**
     * These lifecycle overrides only forward to the superclass.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
