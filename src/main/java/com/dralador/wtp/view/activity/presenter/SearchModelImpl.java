/*
 * Implements the search model by building a WeChatApi service from ApiClient on each call and
 * returning that endpoint's Observable. Hot words, keyword search and channel lookup use the plain
 * service; the device list and the screen push use the screen-share service.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.service.ApiClient;
import com.dralador.wtp.common.service.WeChatApi;
import com.dralador.wtp.model.bean.EquipmentList;
import com.dralador.wtp.model.bean.MainChannel;
import com.dralador.wtp.model.bean.MessageInfo;
import com.dralador.wtp.model.bean.RecommecdWords;
import com.dralador.wtp.model.bean.SearchResultList;
import rx.Observable;

/**
 * Search页面的数据获取实现
 */
public class SearchModelImpl implements SearchContract.SearchModel {
    @Override
    public Observable<RecommecdWords> getRecommendWords() {
        WeChatApi service = ApiClient.createService(WeChatApi.class);
        // Asks for hot words with argument 0; FeedbackModelImpl calls the same endpoint with 1.
        return service.getHotWords(0);
    }

    @Override
    public Observable<SearchResultList> search(String keyword, String limits) {
        WeChatApi service = ApiClient.createService(WeChatApi.class);
        return service.searchByKeywords(keyword, limits);
    }
    @Override
    public Observable<MainChannel> getMainChannel(String channelId){
        WeChatApi service = ApiClient.createService(WeChatApi.class);
		// The channel lookup goes through getNewsInfoById with the given id unchanged.
		return service.getNewsInfoById(channelId);
    }
    
    
    /**
     * This method is not among SearchModel's own three methods, so it comes from a parent
     * interface. SearchPresenter.loadEquipment calls it with channelId "0".
     */
    @Override
    public Observable<EquipmentList> getEquipmentList(String openId,String channelId,String unionId){
    	WeChatApi service = ApiClient.createScreenShareService(WeChatApi.class);
		return service.getDevicesByOpenId(openId, channelId, unionId);
    }
    
    /**
     * The thirteen string arguments and special are forwarded to pushScreen in the order they
     * arrive.
     */
    @Override
    public Observable<MessageInfo> getMessageInfo(String openId, String deviceId, String pushUrl, String channelId, String unionId, String umToken, String brand, String yfyToken, String videoType, String videoId, String videoName,String relationUrl, String userId,int special){
    	WeChatApi service = ApiClient.createScreenShareService(WeChatApi.class);
		// The argument after userId is always true, whatever the caller wants.
		return service.pushScreen(openId, deviceId, pushUrl, channelId, unionId, umToken, brand, yfyToken, videoType, videoId, videoName, relationUrl, userId, true, special);
    }
}
