/*
 * Handles the device list fetched before playback on a program screen. It picks the default device
 * and pushes the url to it through the presenter, or sends the view to device selection when none
 * is usable. The fields hold the playback request as it was when the subscription was made,
 * because the list arrives later.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.config.AppConstants;
import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.common.service.dlna.DeviceManager;
import com.dralador.wtp.common.util.CommonUtils;
import com.dralador.wtp.model.bean.EquipmentList;
import com.dralador.wtp.view.activity.MyApplication;

class DeviceListSubscriber extends ResponseSubscriber {
    final ProgramPresenter presenter;
    final String url;
    final String type;
    final String category;
    final String channelName;
    final String extra;
    final boolean autoPlay;
    final String openId;
    final String pageTag;
    DeviceListSubscriber(ProgramPresenter presenter, ErrorDispatcher dispatcher, String url, String type, String category, String channelName, String extra, boolean autoPlay, String openId, String pageTag) {
        super(dispatcher);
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
    public void onNext(Object data) {
        handleDeviceList((EquipmentList)data);
    }

    public void handleDeviceList(EquipmentList equipmentList) {
        if (equipmentList != null && equipmentList.data != null && equipmentList.data.size() > 0) {
            // findDefaultEquipmentIndex returns -1 when no device in the non-empty list qualifies;
            // any other value is used as an index into data.
            int index = CommonUtils.findDefaultEquipmentIndex(equipmentList);
            if (index != -1) {
                EquipmentList.Equipment device = equipmentList.data.get(index);
                // Before the push starts, the chosen device's id is stored on the application with
                // false, and DeviceManager's device is set to null.
                MyApplication.getInstance().setMedia(device.id,false);
                DeviceManager.getInstance().setDevice(null);
                // type must be non-null because equals is called on it. For STATE_OFF the url gets
                // "?a=1" appended, so a url u is pushed as u?a=1; MessageSubscriber strips it
                // again before showStart.
                if (type.equals(AppConstants.STATE_OFF)) {
                    presenter.loadPlayback(openId,device.deviceId, url+"?a=1", device.channel, device.unionId, device.umToken, device.brand,device.yfyToken,type,category,channelName,extra,pageTag,autoPlay, device.special, device.deviceName);
                } else {
                    presenter.loadPlayback(openId, device.deviceId, url, device.channel, device.unionId, device.umToken, device.brand,device.yfyToken,type,category,channelName,extra,pageTag,autoPlay, device.special, device.deviceName);
                }
            } else {
                // A list with no default device opens the device list mode; a null or empty list,
                // below, opens the first-device mode instead.
                presenter.view.showDevice(url, type, category, channelName, extra, autoPlay,"START_DEVICE_LIST");
            }
        } else {
            presenter.view.showDevice(url, type, category, channelName, extra, autoPlay,"START_FIRST_DEVICE");
        }
    }
}
