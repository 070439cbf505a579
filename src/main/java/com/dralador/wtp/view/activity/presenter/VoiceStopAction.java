package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

/**
 * Hides the loading indicator when the voice-info request ends.
 */
class VoiceStopAction implements Action0 {
    final VoicePresenter presenter;
    VoiceStopAction(VoicePresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call() {
        ((VoiceContract.VoiceView) presenter.view).setLoadingVisible(false);
    }
}
