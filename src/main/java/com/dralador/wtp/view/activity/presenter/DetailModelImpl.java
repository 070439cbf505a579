/*
 * Implements the detail model as thin pass-throughs: each method gets a WeChatApi service from
 * ApiClient.createScreenShareService and returns that service's Observable as it is. No threading,
 * mapping or error handling is added here.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.service.ApiClient;
import com.dralador.wtp.common.service.WeChatApi;
import com.dralador.wtp.model.bean.DetailLiveUrl;
import com.dralador.wtp.model.bean.DetailMutli;
import com.dralador.wtp.model.bean.DetailSingle;
import com.dralador.wtp.model.bean.EquipmentList;
import com.dralador.wtp.model.bean.MessageInfo;

import rx.Observable;

public class DetailModelImpl implements DetailContract.DetailModel {
    @Override
    public Observable<DetailLiveUrl> getLiveUrl(int id) {
        return ApiClient.createScreenShareService(WeChatApi.class).getMovieById(id);
    }

    @Override
    public Observable<DetailSingle> getSingleDetail(int programId, int userId, int sourceType) {
        return ApiClient.createScreenShareService(WeChatApi.class).getProgramDetail(programId,userId,sourceType);
    }

    @Override
    public Observable<DetailMutli> getMultiDetail(int seriesId, int userId) {
        return ApiClient.createScreenShareService(WeChatApi.class).getSeriesDetail(seriesId,userId);
    }

    /**
     * getEquipmentList and getMessageInfo come from the inherited model interfaces; the device
     * list is keyed by openId, channelId and unionId.
     */
    @Override
    public Observable<EquipmentList> getEquipmentList(String openId, String channelId, String unionId) {
        return ApiClient.createScreenShareService(WeChatApi.class).getDevicesByOpenId(openId, channelId, unionId);
    }

    @Override
    public Observable<MessageInfo> getMessageInfo(String openId, String deviceId, String pushUrl, String channelId, String unionId, String umToken, String brand,String yfyToken,String videoType,String videoId,String videoName,String relationUrl,String userId, int special){
        // pushScreen gets every argument in the same order, plus a literal true between userId and
        // special that callers cannot change.
        return ApiClient.createScreenShareService(WeChatApi.class).pushScreen(openId, deviceId, pushUrl, channelId, unionId, umToken, brand,yfyToken,videoType,videoId,videoName,relationUrl,userId,true,special);
    }
}
