/*
 * Shows the loading indicator when loadVoiceWords subscribes, which runs on the main thread
 * through subscribeOn.
 */
package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class VoiceInfoStartAction implements Action0 {
    final VoicePresenter presenter;
    VoiceInfoStartAction(VoicePresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call() {
        presenter.view.setLoadingVisible(true);
    }
}
