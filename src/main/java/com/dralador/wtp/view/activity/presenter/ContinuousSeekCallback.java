/*
 * Forwards the outcome of each single seek sent by a continuous-seek tick to the DLNA view. It
 * reaches the presenter through the task's parent listener.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.message.Response;
import com.dralador.wtp.common.callback.ListenerCallback;

class ContinuousSeekCallback implements ListenerCallback {

    final ContinuousSeekTask task;

    ContinuousSeekCallback(ContinuousSeekTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(Response result) {
        task.parent.presenter.view.onDlnaSuccess(result);
    }

    @Override
    public void onFailure(Response error) {
        task.parent.presenter.view.onDlnaError(error);
    }

}
