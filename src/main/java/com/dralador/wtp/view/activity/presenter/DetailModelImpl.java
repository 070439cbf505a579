package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.service.ApiClient;
import com.dralador.wtp.common.service.WeChatApi;
import com.dralador.wtp.model.bean.DetailLiveUrl;
import com.dralador.wtp.model.bean.DetailMutli;
import com.dralador.wtp.model.bean.DetailSingle;
import com.dralador.wtp.model.bean.EquipmentList;
import com.dralador.wtp.model.bean.MessageInfo;

import rx.Observable;

/**
 * Detail model; every call goes through the screen-share service.
 */
public class DetailModelImpl implements DetailContract.DetailModel {
    @Override
    public Observable<DetailLiveUrl> getLiveUrl(int id) {
        // getMovieById returns the live URL for the given id.
        return ApiClient.createScreenShareService(WeChatApi.class).getMovieById(id);
    }

    @Override
    public Observable<DetailSingle> getSingleDetail(int id, int categoryId, int page) {
        return ApiClient.createScreenShareService(WeChatApi.class).getProgramDetail(id,categoryId,page);
    }

    @Override
    public Observable<DetailMutli> getMultiDetail(int id, int page) {
        return ApiClient.createScreenShareService(WeChatApi.class).getSeriesDetail(id,page);
    }

    @Override
    public Observable<EquipmentList> getEquipmentList(String unionId, String umToken, String yfyToken) {
        return ApiClient.createScreenShareService(WeChatApi.class).getDevicesByOpenId(unionId, umToken, yfyToken);
    }

    @Override
    public Observable<MessageInfo> getMessageInfo(String unionId, String deviceId, String url, String channel, String openId, String umToken, String brand,String yfyToken,String type,String category,String channelName,String extra,String pageTag, int special){
        // The argument before special is always true, just as in VoiceModelImpl.
        return ApiClient.createScreenShareService(WeChatApi.class).pushScreen(unionId, deviceId, url, channel, openId, umToken, brand,yfyToken,type,category,channelName,extra,pageTag,true,special);
    }
}
