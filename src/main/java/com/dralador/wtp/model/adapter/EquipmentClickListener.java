/*
 * Casts to the chosen equipment row of ScreenListAdapter. It sets the equipment's id as the
 * application's media with false, passes null to DeviceManager's setDevice, then asks the adapter
 * to submit a screen request built from the equipment's fields and the adapter's pushUrl.
 */
package com.dralador.wtp.model.adapter;

import android.view.View;

import com.dralador.wtp.common.config.AppConstants;
import com.dralador.wtp.common.service.dlna.DeviceManager;
import com.dralador.wtp.model.bean.EquipmentList;
import com.dralador.wtp.view.activity.MyApplication;

class EquipmentClickListener implements View.OnClickListener{
    final int position;
    final ScreenListAdapter adapter;
    EquipmentClickListener(ScreenListAdapter screenListAdapter, int position) {
        adapter=screenListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The row is looked up at click time, so position must still index adapter.equipments.
        EquipmentList.Equipment equipment = adapter.equipments.get(position);
        MyApplication.getInstance().setMedia(equipment.id,false);
        DeviceManager.getInstance().setDevice(null);
        // When videoId equals STATE_OFF, "?a=1" is appended to pushUrl; otherwise pushUrl is sent
        // unchanged.
        if (adapter.videoId.equals(AppConstants.STATE_OFF)){
            // videoId must be non-null, since equals is called on it.
            adapter.submitScreenRequest(equipment.deviceId,equipment.unionId,equipment.umToken,equipment.brand,equipment.yfyToken,adapter.pushUrl+"?a=1",equipment.channel,equipment.special,equipment.deviceName);
        }else{
            adapter.submitScreenRequest(equipment.deviceId,equipment.unionId,equipment.umToken,equipment.brand,equipment.yfyToken,adapter.pushUrl,equipment.channel,equipment.special,equipment.deviceName);
        }
    }
}
