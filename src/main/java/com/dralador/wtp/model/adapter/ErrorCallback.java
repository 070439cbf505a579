/*
 * RxJava error handler for ScreenListAdapter's screen request: any failure shows the
 * screen_no_error toast and dismisses the cast popup.
 */
package com.dralador.wtp.model.adapter;

import android.app.Activity;

import com.dralador.wtp.R;
import com.dralador.wtp.common.upnp.CastManager;
import com.dralador.wtp.common.util.ToastUtils;

import rx.functions.Action1;

class ErrorCallback implements Action1<Throwable> {
    final ScreenListAdapter adapter;
    ErrorCallback(ScreenListAdapter screenListAdapter) {
        adapter=screenListAdapter;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable) {
        ToastUtils.show(adapter.context,adapter.context.getString(R.string.screen_no_error));
        // adapter.context must be an Activity, or the cast throws ClassCastException.
        CastManager.dismissPopup((Activity) adapter.context);
    }
}
