/*
 * Handles the device list fetched by HomePresenter.loadEquipment and carries the media fields
 * captured there into the next step. When a default device is found, it resets the media and
 * device state and calls presenter.loadMessage with that device's push fields. Otherwise the view
 * opens a device flow named by a marker string.
 */
package com.dralador.wtp.view.fragment.playback;

import com.dralador.wtp.common.config.AppConstants;
import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.common.service.dlna.DeviceManager;
import com.dralador.wtp.common.util.CommonUtils;
import com.dralador.wtp.model.bean.EquipmentList;
import com.dralador.wtp.view.activity.MyApplication;

/**
 * Picks the default device and continues the push with the channel and linkUrl HomePresenter
 * passed, or sends the view to the device list or first-device setup.
 */
class EquipmentSubscriber extends ResponseSubscriber {
    final HomePresenter presenter;
    /**
     * Media fields captured when loadEquipment is called. type must not be null, since
     * handleEquipmentList calls type.equals on it.
     */
    final String url, type, title, image, description, linkUrl;
    final boolean isLive;
    final String channel;
    EquipmentSubscriber(HomePresenter presenter, ErrorDispatcher errorHandler, String url,
                        String type, String title, String image, String description, boolean isLive,
                        String channel, String linkUrl) {
        super(errorHandler);
        this.presenter=presenter;
        this.url = url;
        this.type = type;
        this.title = title;
        this.image = image;
        this.description = description;
        this.isLive = isLive;
        this.channel = channel;
        this.linkUrl = linkUrl;
    }

    @Override
    public void onNext(Object o) {
        handleEquipmentList((EquipmentList) o);
    }

    public void handleEquipmentList(EquipmentList equipmentList) {
        if (equipmentList != null && equipmentList.data != null && equipmentList.data.size() > 0) {
            // -1 means a non-empty list has no default device, which sends the view to the device
            // list rather than first-device setup.
            int pos = CommonUtils.findDefaultEquipmentIndex(equipmentList);
            if (pos != -1) {
                EquipmentList.Equipment equipment = equipmentList.data.get(pos);
                // Before the push, the application's media entry is set to this device's id and
                // DeviceManager is given null.
                MyApplication.getInstance().setMedia(equipment.id, false);
                DeviceManager.getInstance().setDevice(null);
                // For the AppConstants.STATE_OFF type the url gets "?a=1" appended, so "v.mp4"
                // becomes "v.mp4?a=1". MessageInfoSubscriber cuts it at the last "?" before the
                // prompt, so "v.mp4?x=2" goes out as "v.mp4?x=2?a=1" and comes back as
                // "v.mp4?x=2".
                if (type.equals(AppConstants.STATE_OFF)) {
                    presenter.loadMessage(channel, equipment.deviceId, url + "?a=1", equipment.channel,
                            equipment.unionId, equipment.umToken, equipment.brand, equipment.yfyToken, type,
                            title, image, description, linkUrl, isLive, equipment.special,equipment.deviceName);
                } else {
                    presenter.loadMessage(channel, equipment.deviceId, url, equipment.channel,
                            equipment.unionId, equipment.umToken, equipment.brand, equipment.yfyToken, type,
                            title, image, description, linkUrl, isLive, equipment.special,equipment.deviceName);
                }
            }else {
                presenter.view.showPlayback(url,type,title,image,description,isLive,"START_DEVICE_LIST");
            }
        } else {
            // A null reply or an empty list opens the first-device flow.
            presenter.view.showPlayback(url,type,title,image,description,isLive,"START_FIRST_DEVICE");
        }
    }
}
