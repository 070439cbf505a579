/*
 * Implements ChannelPresenter's network calls with WeChatApi services from ApiClient. Each method
 * builds a service and returns its Observable without subscribing. Channel lists and program
 * guides use createService, while device lookup and push-screen use createScreenShareService.
 */
package com.dralador.wtp.view.fragment.playback;

import com.dralador.wtp.common.service.ApiClient;
import com.dralador.wtp.common.service.WeChatApi;
import com.dralador.wtp.model.bean.ChannelList;
import com.dralador.wtp.model.bean.EquipmentList;
import com.dralador.wtp.model.bean.MessageInfo;
import com.dralador.wtp.model.bean.ProgramData;

import rx.Observable;

public class ChannelModel implements ChannelContract.Model {
    @Override
    public Observable<ChannelList> getChannelList(String channelId) {
        return ApiClient.createService(WeChatApi.class).getLiveChannelsByChannel(channelId);
    }

    /**
     * Devices are looked up by channel, unionId and umToken. ChannelPresenter.loadPlaybackInfo
     * subscribes to this list.
     */
    @Override
    public Observable<EquipmentList> getEquipmentList(String channel, String unionId, String umToken) {
        return ApiClient.createScreenShareService(WeChatApi.class).getDevicesByOpenId(channel, unionId, umToken);
    }

    /**
     * Arguments go to pushScreen in the same order, with mediaUrl as the media address and a fixed
     * true inserted between linkUrl and special.
     */
    @Override
    public Observable<MessageInfo> getMessageInfo(String channel, String deviceId,
                                          String mediaUrl, String msgChannel, String unionId, String umToken,
                                          String brand, String yfyToken, String type, String title,
                                          String image, String description, String linkUrl, int special) {
        return ApiClient.createScreenShareService(WeChatApi.class).pushScreen(channel, deviceId, mediaUrl,
                msgChannel, unionId, umToken, brand, yfyToken, type, title, image, description, linkUrl, true, special);
    }

    @Override
    public Observable<ProgramData> getProgramData(String version, String area, String id) {
        return ApiClient.createService(WeChatApi.class).getShareChannelPlayBill(version,area,id);
    }

}
