/*
 * Rx error handler for VipActivity: the incoming object is cast to Throwable but never read, and
 * the user always sees the same get_data_failed toast.
 */
package com.dralador.wtp.view.activity;

import com.dralador.wtp.R;
import com.dralador.wtp.common.util.ToastUtils;
import rx.functions.Action1;

class LoadErrorCallback implements Action1 {

    final VipActivity activity;

    LoadErrorCallback(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        showLoadError((Throwable) o);
    }

    public void showLoadError(Throwable throwable) {
        ToastUtils.showToast(activity, activity.getString(R.string.get_data_failed));
    }
}
