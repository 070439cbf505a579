/*
 * Handles the device list that is fetched before a cast. If there is a default device, it starts
 * playback on it through ChannelPresenter.loadPlaybackMessage. Otherwise it asks the view for a
 * device list screen or a first-device screen. The constructor captures the media fields so they
 * can be forwarded once the list arrives. Errors go to the ErrorDispatcher through
 * ResponseSubscriber.
 */
package com.dralador.wtp.view.fragment.playback;

import com.dralador.wtp.common.config.AppConstants;
import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.common.service.dlna.DeviceManager;
import com.dralador.wtp.common.util.CommonUtils;
import com.dralador.wtp.model.bean.EquipmentList;
import com.dralador.wtp.view.activity.MyApplication;

class PlayDeviceSubscriber extends ResponseSubscriber<EquipmentList> {
    final ChannelPresenter presenter;
    final String url;
    final String type;
    final String title;
    final String image;
    final String description;
    final boolean isLive;
    final String channel;
    final String linkUrl;

    PlayDeviceSubscriber(ChannelPresenter presenter, ErrorDispatcher errorHandler, String url,
                         String type, String title, String image, String description, boolean isLive,
                         String channel, String linkUrl) {
        super(errorHandler);
        this.presenter = presenter;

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
    public void onNext(EquipmentList equipmentList) {
        onDeviceListLoaded(equipmentList);
    }

    public void onDeviceListLoaded(EquipmentList equipmentList) {
        // A null response, null data and an empty list all lead to the START_FIRST_DEVICE branch
        // at the end.
        if (equipmentList != null && equipmentList.data != null && equipmentList.data.size() > 0) {

            // CommonUtils picks the default entry. Only -1 is treated as meaning there is no
            // default; any other result is used directly as an index into data.
            int defaultIndex = CommonUtils.findDefaultEquipmentIndex(equipmentList);

            if (defaultIndex != -1) { // 如果默认设备存在，则直接发送到设备，不需要跳转到列表页面
                EquipmentList.Equipment defaultEquipment = equipmentList.data.get(defaultIndex);

                // Records the chosen equipment id on the application object and clears the
                // DeviceManager's current device before sending, so a device set earlier is not
                // kept.
                MyApplication.getInstance().setMedia(defaultEquipment.id, false);

                DeviceManager.getInstance().setDevice(null);

                if (type.equals(AppConstants.STATE_OFF)) {
                    presenter.loadPlaybackMessage(channel, defaultEquipment.deviceId,
                            url + "?a=1", defaultEquipment.channel,
                            defaultEquipment.unionId, defaultEquipment.umToken,
                            defaultEquipment.brand, defaultEquipment.yfyToken,
                            type, title, image, description, linkUrl, isLive,
                            defaultEquipment.special, defaultEquipment.deviceName);

                } else {
                    presenter.loadPlaybackMessage(channel, defaultEquipment.deviceId,
                            url, defaultEquipment.channel,
                            defaultEquipment.unionId, defaultEquipment.umToken,
                            defaultEquipment.brand, defaultEquipment.yfyToken,
                            type, title, image, description, linkUrl, isLive,
                            defaultEquipment.special, defaultEquipment.deviceName);
                }

            } else {
                // 如果列表不为空，但是没有设定默认设备，则跳转到设备列表页面

                presenter.view.showPlayback(url, type, title, image, description, isLive, "START_DEVICE_LIST");

            }

        } else {
            presenter.view.showPlayback(url, type, title, image, description, isLive, "START_FIRST_DEVICE");
        }
    }
}
