/*
 * Shows the voice screen's loading indicator when playVoice subscribes to the screen push.
 */
package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class VoicePushStartAction implements Action0 {
    final VoicePresenter presenter;
    VoicePushStartAction(VoicePresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call() {
        presenter.view.setLoadingVisible(true);
    }
}
