/*
 * Handles a failed device-list request from ScreenProjectionPopup by showing the request_error
 * string as a toast and turning off the host activity's loading indicator.
 */
package com.dralador.wtp.view.activity;

import com.dralador.wtp.R;
import com.dralador.wtp.common.util.ToastUtils;
import rx.functions.Action1;

class EquipmentErrorSubscriber implements Action1<Throwable> {
    final ScreenProjectionPopup popup;

    EquipmentErrorSubscriber(ScreenProjectionPopup popup) {
        this.popup = popup;
    }

    @Override
    public void call(Throwable error) {
        this.onLoadError(error);
    }

    public void onLoadError(Throwable error) {
        // The popup's activity must be a MainActivity, or the cast below throws.
        ToastUtils.showToast(this.popup.activity, this.popup.activity.getString(R.string.request_error));
        ((MainActivity)this.popup.activity).showLoading(false);
    }
}
