/*
 * Hides the loading indicator after searchVoice's result or error action has run.
 */
package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class VoiceSearchStopAction implements Action0 {
    final VoicePresenter presenter;
    VoiceSearchStopAction(VoicePresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call() {
        presenter.view.setLoadingVisible(false);
    }
}
