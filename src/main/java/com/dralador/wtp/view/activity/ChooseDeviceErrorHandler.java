/*
 * Error callback for a ChooseDeviceActivity Rx subscription: for any throwable it calls
 * showProgress(false) on the activity and shows one fixed network-failure toast, without reading
 * the throwable.
 */
package com.dralador.wtp.view.activity;

import com.dralador.wtp.common.util.ToastUtils;
import rx.functions.Action1;

class ChooseDeviceErrorHandler implements Action1<Throwable> {
    final ChooseDeviceActivity activity;

    ChooseDeviceErrorHandler(ChooseDeviceActivity chooseDeviceActivity) {
        this.activity = chooseDeviceActivity;
    }

    public void call(Throwable throwable) {
        showNetworkError( throwable);
    }

    private void showNetworkError(Throwable throwable) {
        activity.showProgress(false);
        ToastUtils.showToast(activity, "网络出现问题，请稍后重试");
    }
}
