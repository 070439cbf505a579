package com.dralador.wtp.view.fragment.playback;

import com.dralador.wtp.common.config.AppConstants;
import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.common.service.dlna.DeviceManager;
import com.dralador.wtp.common.util.CommonUtils;
import com.dralador.wtp.model.bean.EquipmentList;
import com.dralador.wtp.model.bean.IDevice;
import com.dralador.wtp.view.activity.MyApplication;

class PlayDeviceSubscriber extends ResponseSubscriber<EquipmentList> {
    final ChannelPresenter presenter;
    final String playUrl;
    final String type;
    final String contentId;
    final String source;
    final String title;
    final boolean autoPlay;
    final String mediaId;
    final String extra;

    PlayDeviceSubscriber(ChannelPresenter presenter, ErrorDispatcher errorHandler, String playUrl,
                         String type, String contentId, String source, String title, boolean autoPlay,
                         String mediaId, String extra) {
        super(errorHandler);
        this.presenter = presenter;

        this.playUrl = playUrl;
        this.type = type;
        this.contentId = contentId;
        this.source = source;
        this.title = title;
        this.autoPlay = autoPlay;
        this.mediaId = mediaId;
        this.extra = extra;
    }

    @Override
    public void onNext(EquipmentList equipmentList) {
        onDeviceListLoaded(equipmentList);
    }

    /**
     * A non-empty list sends playback straight to the default device if one exists, otherwise it
     * opens the device list; a null or empty list starts the first-device flow instead.
     */
    public void onDeviceListLoaded(EquipmentList equipmentList) {
        if (equipmentList != null && equipmentList.data != null && equipmentList.data.size() > 0) {

            // A return of -1 means no entry in the list is marked as the default.
            int defaultIndex = CommonUtils.findDefaultEquipmentIndex(equipmentList);

            if (defaultIndex != -1) { // 如果默认设备存在，则直接发送到设备，不需要跳转到列表页面
                EquipmentList.Equipment defaultEquipment = equipmentList.data.get(defaultIndex);

                // The default device becomes the selected one before any playback message is
                // requested.
                MyApplication.getInstance().setMedia(defaultEquipment.id, false);

                // The current device is cleared, so the request below goes only by the ids and
                // tokens of the default equipment.
                DeviceManager.getInstance().setDevice((IDevice)null);

                if (type.equals(AppConstants.STATE_OFF)) {
                    presenter.loadPlaybackMessage(mediaId, defaultEquipment.deviceId,
                            playUrl + "?a=1", defaultEquipment.channel,
                            defaultEquipment.unionId, defaultEquipment.umToken,
                            defaultEquipment.brand, defaultEquipment.yfyToken,
                            type, contentId, source, title, extra, autoPlay,
                            defaultEquipment.special, defaultEquipment.deviceName);

                } else {
                    presenter.loadPlaybackMessage(mediaId, defaultEquipment.deviceId,
                            playUrl, defaultEquipment.channel,
                            defaultEquipment.unionId, defaultEquipment.umToken,
                            defaultEquipment.brand, defaultEquipment.yfyToken,
                            type, contentId, source, title, extra, autoPlay,
                            defaultEquipment.special, defaultEquipment.deviceName);
                }

            } else {
                // 如果列表不为空，但是没有设定默认设备，则跳转到设备列表页面

                presenter.view.showPlayback(playUrl, type, contentId, source, title, autoPlay, "START_DEVICE_LIST");

            }

        } else {
            // Null, missing or empty device data all end here.
            presenter.view.showPlayback(playUrl, type, contentId, source, title, autoPlay, "START_FIRST_DEVICE");
        }
    }
}
