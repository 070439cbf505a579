/*
 * Builds a screen-share service client on each call and returns its controlDevices Observable for
 * the given command and media id.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.service.ApiClient;
import com.dralador.wtp.common.service.WeChatApi;
import com.dralador.wtp.model.bean.MessageInfo;

import rx.Observable;

public class DlnaModelImpl implements DlnaContract.DlnaModel {
    @Override
    public Observable<MessageInfo> controlDevice(String controlType, int id) {
        return ApiClient.createScreenShareService(WeChatApi.class).controlDevices(controlType,id);
    }

}
