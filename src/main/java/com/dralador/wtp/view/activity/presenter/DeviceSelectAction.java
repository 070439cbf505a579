/*
 * Handles the device list on the voice screen. From the fetched EquipmentList it pushes to the
 * default device through VoicePresenter.playVoice, or asks the view to open the player in a
 * device-picking mode. It is the onNext action of VoicePresenter.loadEquipment and holds the
 * request fields captured there.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.config.AppConstants;
import com.dralador.wtp.common.util.CommonUtils;
import com.dralador.wtp.model.bean.EquipmentList;
import com.dralador.wtp.view.activity.MyApplication;
import com.dralador.wtp.common.service.dlna.DeviceManager;

import rx.functions.Action1;

class DeviceSelectAction implements Action1 {
    final VoicePresenter presenter;
    final String url;
    final String type;
    final String category;
    final String channelName;
    final String extra;
    final boolean autoPlay;
    final String openId;
    final String pageTag;
    DeviceSelectAction(VoicePresenter presenter, String url, String type, String category, String channelName, String extra, boolean autoPlay, String openId, String pageTag) {
        this.presenter = presenter;
        this.url = url;
        this.type = type;
        this.category = category;
        this.channelName = channelName;
        this.extra = extra;
        this.autoPlay = autoPlay;
        this.openId = openId;
        this.pageTag = pageTag;
    }
    @Override
    public void call(Object data) {
        handleSelectDevice((EquipmentList)data);
    }

    public void handleSelectDevice(EquipmentList equipmentList) {
        if (equipmentList != null && equipmentList.data != null && equipmentList.data.size() > 0) {
            // -1 means the non-empty list has no default device; in that case the view is sent to
            // START_DEVICE_LIST mode.
            int index = CommonUtils.findDefaultEquipmentIndex(equipmentList);
            if (index != -1) {
                EquipmentList.Equipment device = equipmentList.data.get(index);
                MyApplication.getInstance().setMedia(device.id,false);
                DeviceManager.getInstance().setDevice(null);
                // For STATE_OFF the pushed url gets "?a=1" appended, and VoiceResultSubscriber
                // removes it before startPlayer. By position, category, channelName, extra and
                // pageTag fill playVoice's videoId, videoName, relationUrl and userId.
                if (type.equals(AppConstants.STATE_OFF)) {
                    presenter.playVoice(openId, device.deviceId, url+"?a=1", device.channel, device.unionId, device.umToken, device.brand,device.yfyToken,type,category,channelName,extra,pageTag,autoPlay, device.special, device.deviceName);
                } else {
                    presenter.playVoice(openId, device.deviceId, url, device.channel, device.unionId, device.umToken, device.brand,device.yfyToken,type,category,channelName,extra,pageTag,autoPlay, device.special, device.deviceName);
                }
            } else {
                presenter.view.navigateToPlayer(url, type, category, channelName, extra, autoPlay,"START_DEVICE_LIST");
            }
        } else {
            // Loading is hidden here before navigating; the doAfterTerminate stop action in
            // loadEquipment hides it again when the stream ends.
            presenter.view.setLoadingVisible(false);
            presenter.view.navigateToPlayer(url, type, category, channelName, extra, autoPlay,"START_FIRST_DEVICE");
        }
    }
}
