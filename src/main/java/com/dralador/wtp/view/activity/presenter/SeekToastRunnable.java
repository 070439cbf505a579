/*
 * Shows the live-stream toast for a single seek, saying the current video is live and cannot be
 * fast-forwarded or rewound.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.view.activity.MyApplication;

class SeekToastRunnable implements Runnable {

    final SeekCallback parent;

    SeekToastRunnable(SeekCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ToastUtils.show(MyApplication.getAppContext(), "当前视频是直播视频，不能进行快进快退。");
    }
}
