/*
 * Implements the program model as thin wrappers over WeChatApi. Each method creates a service
 * through ApiClient and returns the call's Observable unchanged, so threading, loading state and
 * errors are left to the presenter's chain. Device lookup, pushing and the live-url request use
 * createScreenShareService, while the listings request uses createService.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.service.ApiClient;
import com.dralador.wtp.common.service.WeChatApi;
import com.dralador.wtp.model.bean.EquipmentList;
import com.dralador.wtp.model.bean.MessageInfo;
import com.dralador.wtp.model.bean.ProgramData;
import com.dralador.wtp.model.bean.ResultInfo;

import rx.Observable;

public class ProgramModelImpl
  implements ProgramContract.ProgramModel
{
  @Override
  public Observable<EquipmentList> getEquipmentList(String openId, String channelId, String unionId)
  {
    // openId, channelId and unionId go through unchanged; ProgramPresenter supplies "0" as
    // channelId.
    return ApiClient.createScreenShareService(WeChatApi.class).getDevicesByOpenId(openId, channelId, unionId);
  }
  
  @Override
  public Observable<MessageInfo> getMessageInfo(String openId, String deviceId, String pushUrl, String channelId, String unionId, String umToken, String brand, String yfyToken, String videoType, String videoId, String videoName, String relationUrl, String userId, int special)
  {
    // The push request always sends true for its boolean flag, along with the caller's special.
    return ApiClient.createScreenShareService(WeChatApi.class).pushScreen(openId, deviceId, pushUrl, channelId, unionId, umToken, brand, yfyToken, videoType, videoId, videoName, relationUrl, userId, true, special);
  }
  
  @Override
  public Observable<ProgramData> fetchProgramData(String id, String day, String channel)
  {
    // Unlike the other three methods, this request is made on the service from createService, not
    // the screen-share one.
    return ApiClient.createService(WeChatApi.class).getShareChannelPlayBill(id, day, channel);
  }
  
  @Override
  public Observable<ResultInfo> fetchResult(String liveUrl, String contentId, String userId)
  {
    return ApiClient.createScreenShareService(WeChatApi.class).getLiveUrl(liveUrl, contentId, userId);
  }
}
