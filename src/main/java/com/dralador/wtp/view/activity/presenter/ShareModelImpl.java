/*
 * Implements the share model by forwarding each call to a WeChatApi service from
 * ApiClient.createService and returning its Observable unchanged.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.service.ApiClient;
import com.dralador.wtp.common.service.WeChatApi;
import com.dralador.wtp.common.util.CommonUtils;
import com.dralador.wtp.model.bean.PlayBill;
import com.dralador.wtp.model.bean.ShareAddress;
import com.dralador.wtp.model.bean.ShareInfo;

import rx.Observable;

public class ShareModelImpl
  implements SharePresenterContract.ShareModel
{
  @Override
  public Observable<ShareInfo> fetchShareInfo(String channelId)
  {
    // Besides the channel id, the share-image request carries the current timestamp from
    // CommonUtils and two fixed string arguments, "60" and "0".
    return ApiClient.createService(WeChatApi.class).getShareImage(channelId, CommonUtils.currentTimestamp(), "60", "0");
  }
    
  @Override
  public Observable<ShareAddress> fetchShareAddress(String id, String userId, String text, String startTime, String offset, String channel, String titlePic, String shareUrl) {
    return ApiClient.createService(WeChatApi.class).reviewShare(id, userId, text, startTime, offset, channel, titlePic, shareUrl);
  }
    
  @Override
  public Observable<PlayBill> fetchPlayBill(String channelId, long timeMillis) {
    return ApiClient.createService(WeChatApi.class).getRecentLivePlayBill(channelId, timeMillis);
  }
}
