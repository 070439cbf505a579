package com.dralador.wtp.base;

import com.dralador.wtp.model.bean.EquipmentList;
import com.dralador.wtp.model.bean.MessageInfo;

import rx.Observable;

/**
 * The device lookup and screen push that the channel, recommend, program, search, voice and detail
 * models share.
 */
public interface CancelableModel {

    Observable<EquipmentList> getEquipmentList(String openId, String channelId, String unionId);

    /**
     * Fourteen positional arguments, most of them String, so swapping two still compiles; keep
     * implementations and callers in the same order.
     */
    Observable<MessageInfo> getMessageInfo(String openId, String deviceId, String pushUrl, String channelId,
                                           String unionId, String umToken, String brand, String yfyToken,
                                           String videoType, String videoId, String videoName,
                                           String relationUrl, String userId, int special);
}
