/*
 * Fetches the latest app info list from the default WeChatApi service, using the same fixed app
 * code as the home and update models.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.service.ApiClient;
import com.dralador.wtp.common.service.WeChatApi;
import com.dralador.wtp.model.bean.UpdateInfoList;

import rx.Observable;

public class UpdateCheckModelImpl implements UpdateCheckContract.UpdateCheckModel {

    @Override
    public Observable<UpdateInfoList> getUpdateInfo() {
        return ApiClient.createService(WeChatApi.class).getRecentAppInfo("wtp_0");
    }
}
