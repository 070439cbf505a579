package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

/**
 * Shows the loading indicator when a device list request starts.
 */
class SearchStartAction implements Action0 {
    final VoicePresenter presenter;
    SearchStartAction(VoicePresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call() {
        ((VoiceContract.VoiceView) presenter.view).setLoadingVisible(true);
    }
}
