/*
 * Implements HomePresenter's network calls with WeChatApi services from ApiClient, returning each
 * Observable without subscribing. The channel list uses createService, while recommendations,
 * device lookup and push-screen use createScreenShareService, so HomePresenter's requests use both
 * factories.
 */
package com.dralador.wtp.view.fragment.playback;

import com.dralador.wtp.common.service.ApiClient;
import com.dralador.wtp.common.service.WeChatApi;
import com.dralador.wtp.model.bean.ChannelList;
import com.dralador.wtp.model.bean.EquipmentList;
import com.dralador.wtp.model.bean.MessageInfo;
import com.dralador.wtp.model.bean.RecommendList;

import rx.Observable;

public class RecommendModel implements RecommendContract.Model {
    @Override
    public Observable<RecommendList> getRecommendList(int pos) {
        // pos goes out as the channel id; the second argument, the app type, is fixed at 2.
        return ApiClient.createScreenShareService(WeChatApi.class).getAppInfoList(pos, 2);
    }

    /**
     * The channelId is passed as given; HomePresenter always sends "101".
     */
    @Override
    public Observable<ChannelList> getChannelList(String channelId) {
        return ApiClient.createService(WeChatApi.class).getLiveChannelsByChannel(channelId);
    }


    /**
     * Feeds HomePresenter.loadEquipment, whose EquipmentSubscriber picks the default device from
     * this list.
     */
    @Override
    public Observable<EquipmentList> getEquipmentList(String channel, String unionId, String umToken) {
        return ApiClient.createScreenShareService(WeChatApi.class).getDevicesByOpenId(channel, unionId, umToken);
    }


    @Override
    public Observable<MessageInfo> getMessageInfo(String channel, String deviceId,
                                          String mediaUrl, String msgChannel, String unionId, String umToken,
                                          String brand, String yfyToken, String type, String title, String image, String description, String linkUrl, int special) {

        // Arguments keep their order into pushScreen, with a fixed true inserted between linkUrl
        // and special; ChannelModel makes the same call.
        return ApiClient.createScreenShareService(WeChatApi.class).pushScreen(channel, deviceId, mediaUrl,
                msgChannel, unionId, umToken, brand, yfyToken, type, title, image, description, linkUrl, true, special);

    }
}
