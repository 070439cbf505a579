/*
 * Shows a toast on the UI thread saying the current video is a live stream and cannot be
 * fast-forwarded or rewound.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.view.activity.MyApplication;

class ContinuousSeekToastRunnable implements Runnable {

    final ContinuousSeekListener parent;

    ContinuousSeekToastRunnable(ContinuousSeekListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ToastUtils.show(MyApplication.getAppContext(), "当前视频是直播视频，不能进行快进快退。");
    }

}
