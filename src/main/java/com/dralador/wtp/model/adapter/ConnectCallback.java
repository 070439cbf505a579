/*
 * Receives the outcome of a cast request started by DeviceClickListener and moves it to the UI
 * thread: success runs PushSuccessTask and failure runs ProjectionFailTask.
 */
package com.dralador.wtp.model.adapter;

import android.app.Activity;

import com.dralador.wtp.common.callback.ListenerCallback;
import com.dralador.wtp.common.message.Response;

class ConnectCallback implements ListenerCallback {
    final DeviceClickListener parent;

    ConnectCallback(DeviceClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(final Response response) {
        // The screen adapter's context must be an Activity or this cast throws ClassCastException;
        // runOnUiThread lets the tasks touch dialogs whatever thread reports the result.
        Activity activity = (Activity) parent.adapter.context;
        activity.runOnUiThread(new PushSuccessTask(this));
    }

    @Override
    public void onFailure(final Response response) {
        Activity activity = (Activity) parent.adapter.context;
        activity.runOnUiThread(new ProjectionFailTask(this));
    }
}
