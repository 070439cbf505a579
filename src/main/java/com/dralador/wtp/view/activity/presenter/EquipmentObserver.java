/*
 * Handles the device list fetched by DetailPresenter.loadEquipmentAndPlay and decides how playback
 * starts. When a default device is found, it chains a second request through
 * presenter.loadPlayInfo using that device's fields. Otherwise it sends the view to the player
 * screen with the mode string START_DEVICE_LIST or START_FIRST_DEVICE. The fields hold the
 * playback arguments captured when the first request was made, because onNext receives only the
 * list.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.config.AppConstants;
import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.common.util.CommonUtils;
import com.dralador.wtp.model.bean.EquipmentList;

class EquipmentObserver extends ResponseSubscriber {
    final DetailPresenter presenter;
    final String sourceUrl;
    final String playType;
    final String channelName;
    final String category;
    final String extra;
    final boolean autoPlay;
    final String openId;
    final String pageTag;

    EquipmentObserver(DetailPresenter presenter,
                      ErrorDispatcher errorDispatcher,
                      String sourceUrl,
                      String playType,
                      String channelName,
                      String category,
                      String extra,
                      boolean autoPlay,
                      String openId,
                      String pageTag) {
        super(errorDispatcher);
        this.presenter = presenter;
        this.sourceUrl = sourceUrl;
        this.playType = playType;
        this.channelName = channelName;
        this.category = category;
        this.extra = extra;
        this.autoPlay = autoPlay;
        this.openId = openId;
        this.pageTag = pageTag;

    }

    @Override
    public void onNext(Object o) {
        playEquipment((EquipmentList) o);
    }

    /**
     * playType must be non-null, since equals is called on it whenever a default device is found.
     */
    public void playEquipment(EquipmentList equipmentList) {
        if (equipmentList != null && equipmentList.data != null && equipmentList.data.size() > 0) {
            // A result of -1 is treated as no default device; any other value is used directly as
            // an index into data, so it must lie within 0 to size-1.
            int defaultDeviceIndex = CommonUtils.findDefaultEquipmentIndex(equipmentList);
            if (defaultDeviceIndex != -1) {
                final EquipmentList.Equipment deviceEquipment = equipmentList.data.get(defaultDeviceIndex);

                // For STATE_OFF a "?a=1" query is appended; PlayInfoObserver cuts the url at its
                // last "?" before starting the player.
                if (playType.equals(AppConstants.STATE_OFF)) {
                    // Arguments go in by position: playType becomes videoType, channelName becomes
                    // videoId, category becomes videoName, extra becomes relationUrl and pageTag
                    // becomes userId in loadPlayInfo.
                    presenter.loadPlayInfo(openId, deviceEquipment.deviceId,
                            sourceUrl + "?a=1", deviceEquipment.channel,
                            deviceEquipment.unionId, deviceEquipment.umToken,
                            deviceEquipment.brand, deviceEquipment.yfyToken,
                            playType, channelName, category, extra,
                            pageTag, autoPlay, deviceEquipment.special,deviceEquipment.deviceName);
                } else {
                    presenter.loadPlayInfo(openId, deviceEquipment.deviceId,
                            sourceUrl, deviceEquipment.channel,
                            deviceEquipment.unionId, deviceEquipment.umToken,
                            deviceEquipment.brand, deviceEquipment.yfyToken,
                            playType, channelName, category, extra,
                            pageTag, autoPlay, deviceEquipment.special,deviceEquipment.deviceName);
                }

            } else {
                // Reached when the list is non-empty but has no default device; hiding the loading
                // indicator is left to HideLoadingForEquipment, which runs after this request
                // terminates.
                presenter.view.navigateToPlayer(sourceUrl, playType, channelName, category, extra, autoPlay, "START_DEVICE_LIST");
            }
        } else {
            // Covers a null response, null data or an empty list; loading is hidden here before
            // navigating, ahead of the hide action that also runs on termination.
            presenter.view.setLoadingVisible(false);
            presenter.view.navigateToPlayer(sourceUrl, playType, channelName, category, extra, autoPlay, "START_FIRST_DEVICE");
        }
    }


}
