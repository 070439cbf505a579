/*
 * Hides the loading indicator once loadVoiceWords' request terminates, after VoiceInfoAction has
 * run.
 */
package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class VoiceInfoStopAction implements Action0 {
    final VoicePresenter presenter;
    VoiceInfoStopAction(VoicePresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call() {
        presenter.view.setLoadingVisible(false);
    }
}
