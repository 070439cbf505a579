/*
 * Fetches the latest app info list through the default WeChatApi service, passing the same fixed
 * app code literal as the other update models.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.service.ApiClient;
import com.dralador.wtp.common.service.WeChatApi;
import com.dralador.wtp.model.bean.UpdateInfoList;

import rx.Observable;

public class UpdateModelImpl implements UpdateContract.UpdateModel {
    @Override
    public Observable<UpdateInfoList> getUpdateInfo() {
        return ApiClient.createService(WeChatApi.class).getRecentAppInfo("wtp_0");
    }
}
