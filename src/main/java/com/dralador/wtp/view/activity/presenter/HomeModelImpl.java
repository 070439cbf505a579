package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.service.ApiClient;
import com.dralador.wtp.common.service.WeChatApi;
import com.dralador.wtp.model.bean.MainChannel;
import com.dralador.wtp.model.bean.RecommendReq;
import com.dralador.wtp.model.bean.RecourcesProviderList;
import com.dralador.wtp.model.bean.UpdateInfoList;

import rx.Observable;

/**
 * Home data comes from two service clients: recommendations use the screen-share service,
 * everything else uses the default service.
 */
public class HomeModelImpl implements HomeContract.HomeModel {

    @Override
    public Observable<UpdateInfoList> getUpdateInfo() {
        // Uses the same app key as UpdateModelImpl and UpdateCheckModelImpl, so all three check
        // for updates of the same app.
        return ApiClient.createService(WeChatApi.class).getRecentAppInfo("wtp_0");
    }

    @Override
    public Observable<RecourcesProviderList> getProviders(String userId) {
        return ApiClient.createService(WeChatApi.class).getChannelsByArea(userId,true);
    }

    @Override
    public Observable<RecommendReq> getRecommend(String id,int index) {
        // The last argument is fixed at 2.
        return ApiClient.createScreenShareService(WeChatApi.class).getHomeRecommends(id,index,2);
    }

    @Override
    public Observable<MainChannel> getMainChannel(String access_token) {
        // The parameter name differs from the interface; the value is passed through unchanged.
        return ApiClient.createService(WeChatApi.class).getNewsInfoById(access_token);
    }
}
