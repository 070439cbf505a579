/*
 * Serves as the error action for VoicePresenter.searchVoice. It ignores the throwable and shows
 * one fixed toast on the given activity, whatever the failure was.
 */
package com.dralador.wtp.view.activity.presenter;

import android.app.Activity;

import com.dralador.wtp.common.util.ToastUtils;

import rx.functions.Action1;

class SearchErrorAction implements Action1 {
    final VoicePresenter presenter;
    final Activity activity;
    SearchErrorAction(VoicePresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }
    @Override
    public void call(Object throwable) {
        handleSearchError((Throwable)throwable);
    }

    public void handleSearchError(Throwable throwable) {
        ToastUtils.showToast(activity, "服务出现一点问题，请稍后再试");
    }
}
