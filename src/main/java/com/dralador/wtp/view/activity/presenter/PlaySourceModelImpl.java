package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.service.ApiClient;
import com.dralador.wtp.common.service.WeChatApi;
import com.dralador.wtp.model.bean.EquipmentList;
import com.dralador.wtp.model.bean.MessageInfo;

/**
 * Every method creates a new WeChatApi service through ApiClient on each call.
 */
public class PlaySourceModelImpl implements PlaySourceContract.PlaySourceModel {
    @Override
    public rx.bk<EquipmentList> fetchEquipmentList(String deviceType, String openId) {
        return ApiClient.createScreenShareService(WeChatApi.class).getDevicesByOpenId(deviceType, "0", openId);
    }

    @Override
    public rx.bk<EquipmentList> fetchEquipmentByDevice(String accessToken, String deviceId, String openId, String updateDeviceName, String defaultState) {
        return ApiClient.createScreenShareService(WeChatApi.class).updateIsDefault(accessToken, deviceId, openId, updateDeviceName, defaultState);
    }

    @Override
    public rx.bk<EquipmentList> fetchEquipmentListByType(String deviceType, String openId, String deviceId) {
        // The third parameter is named userId in the interface, but it is passed on here as a
        // device id.
        return ApiClient.createScreenShareService(WeChatApi.class).deleteDevice(deviceType, openId, deviceId);
    }

    @Override
    public rx.bk<MessageInfo> fetchPlayMessage(String url, String channel) {
        return ApiClient.createScreenShareService(WeChatApi.class).updateDeviceName(url, channel);
    }
}
