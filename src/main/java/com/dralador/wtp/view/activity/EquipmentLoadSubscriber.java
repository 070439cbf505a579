/*
 * Receives the device list from the server for ScreenProjectionPopup. It hides the popup's
 * progress bar and shows the devices through a new ScreenListAdapter built from the popup's parsed
 * argument fields.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

import com.dralador.wtp.model.adapter.ScreenListAdapter;
import com.dralador.wtp.model.bean.EquipmentList;
import rx.functions.Action1;

class EquipmentLoadSubscriber implements Action1<EquipmentList> {
    final ScreenProjectionPopup popup;

    EquipmentLoadSubscriber(ScreenProjectionPopup popup) {
        this.popup = popup;
    }

    @Override
    public void call(EquipmentList result) {
        this.onEquipmentLoaded(result);
    }

    public void onEquipmentLoaded(EquipmentList list) {
        this.popup.progressBar.setVisibility(View.GONE);
        // A null or empty data list keeps the list view's previous adapter, if there is one, so
        // the rows already shown stay in place.
        if(list.data != null && list.data.size() > 0) {
            this.popup.adapter = new ScreenListAdapter(this.popup.activity, list.data, this.popup.sourceType, this.popup.openId, this.popup.roomCode, this.popup.deviceType, this.popup.channelParam, this.popup.source, this.popup.sceneId);
            this.popup.listView.setAdapter(this.popup.adapter);
        }

    }
}
