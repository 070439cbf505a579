/*
 * Implements the live tab's model by returning WeChatApi Observables from ApiClient. Provider
 * lists and the main channel go through createService, while recommendations go through
 * createScreenShareService. getChannelsByArea always receives true, and getHomeRecommends always
 * receives 2; callers cannot change either value.
 */
package com.dralador.wtp.view.fragment.playback;

import com.dralador.wtp.common.service.ApiClient;
import com.dralador.wtp.common.service.WeChatApi;
import com.dralador.wtp.model.bean.MainChannel;
import com.dralador.wtp.model.bean.RecommendReq;
import com.dralador.wtp.model.bean.RecourcesProviderList;

import rx.Observable;

public class RecommendModelImpl implements LiveContract.RecommendModel {

    @Override
    public Observable<RecourcesProviderList> getRecourcesProviders(String provider) {
        return ApiClient.createService(WeChatApi.class).getChannelsByArea(provider, true);
    }

    @Override
    public Observable<RecommendReq> getRecommend(String provider, int size) {
        return ApiClient.createScreenShareService(WeChatApi.class).getHomeRecommends(provider, size, 2);
    }

    @Override
    public Observable<MainChannel> getMainChannel(String providerId) {
        return ApiClient.createService(WeChatApi.class).getNewsInfoById(providerId);
    }

}
