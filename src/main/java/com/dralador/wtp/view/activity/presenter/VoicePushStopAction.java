/*
 * Hides the loading indicator once playVoice's push request completes or fails.
 */
package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class VoicePushStopAction implements Action0 {
    final VoicePresenter presenter;
    VoicePushStopAction(VoicePresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call() {
        presenter.view.setLoadingVisible(false);
    }
}
