/*
 * Hides the voice screen's loading indicator through doAfterTerminate, after loadEquipment's
 * device list stream completes or fails.
 */
package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class VoiceDeviceListStopAction implements Action0 {
    final VoicePresenter presenter;
    VoiceDeviceListStopAction(VoicePresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call() {
        presenter.view.setLoadingVisible(false);
    }
}
