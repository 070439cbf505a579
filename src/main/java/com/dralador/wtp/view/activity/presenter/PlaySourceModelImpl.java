/*
 * Backs the play source screen's model with calls to the WeChatApi service built by
 * ApiClient.createScreenShareService. Each endpoint's Observable is returned unchanged, so the
 * presenter adds the transformer, loading actions and subscribers.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.service.ApiClient;
import com.dralador.wtp.common.service.WeChatApi;
import com.dralador.wtp.model.bean.EquipmentList;
import com.dralador.wtp.model.bean.MessageInfo;
import rx.Observable;

public class PlaySourceModelImpl implements PlaySourceContract.PlaySourceModel {
    @Override
    public Observable<EquipmentList> getDevicesByOpenId(String openId, String unionId) {
        // The service object is requested anew on each call rather than held in a field.
        return ApiClient.createScreenShareService(WeChatApi.class).getDevicesByOpenId(openId, "0", unionId);
    }

    @Override
    public Observable<EquipmentList> updateIsDefault(String id, String deviceId, String openId, String unionId, String isDefault) {
        return ApiClient.createScreenShareService(WeChatApi.class).updateIsDefault(id, deviceId, openId, unionId, isDefault);
    }

    @Override
    public Observable<EquipmentList> deleteDevice(String id, String openId, String unionId) {
        return ApiClient.createScreenShareService(WeChatApi.class).deleteDevice(id, openId, unionId);
    }

    @Override
    public Observable<MessageInfo> updateDeviceName(String id, String deviceName) {
        // Unlike the other three methods, this one returns MessageInfo, not an EquipmentList.
        return ApiClient.createScreenShareService(WeChatApi.class).updateDeviceName(id, deviceName);
    }
}
