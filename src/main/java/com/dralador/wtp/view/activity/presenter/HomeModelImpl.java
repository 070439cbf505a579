/*
 * Backs the home screen model with WeChatApi calls. Update info, providers and the main channel go
 * through the default service, and recommendations go through the screen-share service.
 * createService or createScreenShareService is called again on every request.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.service.ApiClient;
import com.dralador.wtp.common.service.WeChatApi;
import com.dralador.wtp.model.bean.MainChannel;
import com.dralador.wtp.model.bean.RecommendReq;
import com.dralador.wtp.model.bean.RecourcesProviderList;
import com.dralador.wtp.model.bean.UpdateInfoList;

import rx.Observable;

public class HomeModelImpl implements HomeContract.HomeModel {

    @Override
    public Observable<UpdateInfoList> getUpdateInfo() {
        // The app code literal is fixed here; the update-check and update models pass the same
        // one.
        return ApiClient.createService(WeChatApi.class).getRecentAppInfo("wtp_0");
    }

    @Override
    public Observable<RecourcesProviderList> getProviders(String areaId) {
        // The true flag is always sent along with the area id.
        return ApiClient.createService(WeChatApi.class).getChannelsByArea(areaId,true);
    }

    @Override
    public Observable<RecommendReq> getRecommend(String appCode,int type) {
        // The last argument, the app type, is fixed at 2.
        return ApiClient.createScreenShareService(WeChatApi.class).getHomeRecommends(appCode,type,2);
    }

    @Override
    public Observable<MainChannel> getMainChannel(String contentId) {
        return ApiClient.createService(WeChatApi.class).getNewsInfoById(contentId);
    }
}
