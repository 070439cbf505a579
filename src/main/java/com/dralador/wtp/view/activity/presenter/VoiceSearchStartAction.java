/*
 * Shows the loading indicator when searchVoice subscribes to the speech search.
 */
package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class VoiceSearchStartAction implements Action0 {
    final VoicePresenter presenter;
    VoiceSearchStartAction(VoicePresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call() {
        presenter.view.setLoadingVisible(true);
    }
}
