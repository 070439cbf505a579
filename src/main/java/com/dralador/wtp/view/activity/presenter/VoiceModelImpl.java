/*
 * Backs the voice screen's model with WeChatApi calls that are returned as Observables with no
 * further handling. Speech search goes through ApiClient.createService, while device lookup, push
 * and the sample-text lookup use ApiClient.createScreenShareService.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.service.ApiClient;
import com.dralador.wtp.common.service.WeChatApi;
import com.dralador.wtp.model.bean.EquipmentList;
import com.dralador.wtp.model.bean.MessageInfo;
import com.dralador.wtp.model.bean.VoiceInfo;
import com.dralador.wtp.model.bean.VoiceResultList;

import rx.Observable;

public class VoiceModelImpl implements VoiceContract.VoiceModel {
    @Override
    public Observable<VoiceResultList> getVoiceWords() {
        // No service lists voice words as results (loadVoiceWords reads them through getVoiceInfo),
        // so this completes without items.
        return Observable.empty();
    }

    @Override
    public Observable<VoiceResultList> searchVoice(String words) {
        return ApiClient.createService(WeChatApi.class).speechRecognition(words);
    }

    /**
     * Inherited from the model's parent interfaces; devices are looked up by openId, channelId and
     * unionId.
     */
    @Override
    public Observable<EquipmentList> getEquipmentList(String openId, String channelId, String unionId) {
        return ApiClient.createScreenShareService(WeChatApi.class).getDevicesByOpenId(openId, channelId, unionId);
    }

    @Override
    public Observable<MessageInfo> getMessageInfo(String openId, String deviceId, String pushUrl, String channelId, String unionId, String umToken, String brand,String yfyToken,String videoType,String videoId,String videoName,String relationUrl,String userId, int special){
        // pushScreen receives the arguments in order, with a fixed true inserted between userId
        // and special.
        return ApiClient.createScreenShareService(WeChatApi.class).pushScreen(openId, deviceId, pushUrl, channelId, unionId, umToken, brand,yfyToken,videoType,videoId,videoName,relationUrl,userId,true,special);
    }

    @Override
    public Observable<VoiceInfo> getVoiceInfo(String type) {
        // The type string is passed straight to getPubAddr; loadVoiceWords sends "voice_words".
        return ApiClient.createScreenShareService(WeChatApi.class).getPubAddr(type);
    }
}
