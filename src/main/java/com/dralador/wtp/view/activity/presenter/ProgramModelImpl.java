package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.service.ApiClient;
import com.dralador.wtp.common.service.WeChatApi;
import com.dralador.wtp.model.bean.EquipmentList;
import com.dralador.wtp.model.bean.MessageInfo;
import com.dralador.wtp.model.bean.ProgramData;
import com.dralador.wtp.model.bean.ResultInfo;

import rx.Observable;

/**
 * Program model: device list, push, live url and screen-share requests use the screen share
 * service; the play bill uses the general service.
 */
public class ProgramModelImpl
  implements ProgramContract.ProgramModel
{
  public ProgramModelImpl() {}
  
  @Override
  public Observable<EquipmentList> getEquipmentList(String unionId, String pageNo, String pageSize)
  {
    return ApiClient.createScreenShareService(WeChatApi.class).getDevicesByOpenId(unionId, pageNo, pageSize);
  }
  
  @Override
  public Observable<MessageInfo> getMessageInfo(String openId, String unionId, String umToken, String deviceId, String timeshiftId, String startTime, String endTime, String channelName, String channelId, String channelLogo, String brand, String tag, String transactionId, int interval)
  {
    // The push request always sends true for its boolean flag, along with the caller's interval.
    return ApiClient.createScreenShareService(WeChatApi.class).pushScreen(openId, unionId, umToken, deviceId, timeshiftId, startTime, endTime, channelName, channelId, channelLogo, brand, tag, transactionId, true, interval);
  }
  
  @Override
  public Observable<ProgramData> fetchProgramData(String channelId, String startTime, String endTime)
  {
    return ApiClient.createService(WeChatApi.class).getShareChannelPlayBill(channelId, startTime, endTime);
  }
  
  @Override
  public Observable<ResultInfo> fetchResult(String programId, String playType, String channelId)
  {
    return ApiClient.createScreenShareService(WeChatApi.class).getLiveUrl(programId, playType, channelId);
  }
}
