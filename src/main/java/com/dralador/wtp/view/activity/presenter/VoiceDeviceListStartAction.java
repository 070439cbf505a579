/*
 * Shows the voice screen's loading indicator when loadEquipment subscribes;
 * VoiceDeviceListStopAction hides it when the stream terminates.
 */
package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class VoiceDeviceListStartAction implements Action0 {
    final VoicePresenter presenter;
    VoiceDeviceListStartAction(VoicePresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call() {
        presenter.view.setLoadingVisible(true);
    }
}
