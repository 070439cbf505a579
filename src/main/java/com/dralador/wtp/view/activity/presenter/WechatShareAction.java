/*
 * Builds and sends a WeChat web-page share once the thumbnail bytes arrive on the main thread. The
 * description depends on whether this is a channel share and whether a WeChat user is stored in
 * shared preferences. The title and thumbnail fall back to fixed or stored values. Loading is
 * hidden whatever sendReq returns; when it returns false, the whole share starts again through
 * SharePresenter.shareToWechat with the size limit cut to 90 percent.
 */
package com.dralador.wtp.view.activity.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dralador.wtp.R;
import com.dralador.wtp.common.config.AppConstants;
import com.dralador.wtp.common.util.CommonUtils;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.model.bean.WXUserInfo;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import rx.functions.Action1;

class WechatShareAction
  implements Action1<byte[]>
{
  final Context context;
  final boolean isChannelShare;
  final SharePresenter presenter;
  final String channelName;
  final String thumbUrl;
  final String title;
  final String url;
  final IWXAPI wxApi;
  /**
   * The thumbnail size limit used for this attempt.
   */
  final int maxSize;
  
  WechatShareAction(SharePresenter presenter, String url, Context context, boolean isChannelShare, String channelName, String title, String thumbUrl, IWXAPI wxApi, int maxSize)
  {
    this.presenter = presenter;
    this.url = url;
    this.context = context;
    this.isChannelShare = isChannelShare;
    this.channelName = channelName;
    this.title = title;
    this.thumbUrl = thumbUrl;
    this.wxApi = wxApi;
    this.maxSize = maxSize;
  }
  
  public void call(byte[] thumbData)
  {
    sendWebpage(thumbData);
  }
  
  public void sendWebpage(byte[] thumbData)
  {
    WXWebpageObject webpage = new WXWebpageObject();
    webpage.webpageUrl = this.url;
    
    WXMediaMessage message = new WXMediaMessage(webpage);
    WXUserInfo userInfo = SharedPrefsUtils.getWxUserInfo(this.context);
    if (userInfo != null)
    {
      if (this.isChannelShare) {
        // Channel shares get the same description whether or not a user is stored; only the
        // non-channel text uses the nickname.
        message.description = String.format(this.context.getString(R.string.wechat_share_title1), this.channelName + "," + this.context.getString(R.string.together_look));
      } else {
        // Here channelName is appended to the format string itself. The only argument is the
        // nickname written as @name plus a space, or an empty string when the nickname is empty.
        message.description = String.format(this.context.getString(R.string.invite_watch_current_channel) + this.channelName, TextUtils.isEmpty(userInfo.nickname) ? "" : "@" + userInfo.nickname + " ");
      }
    }
    else if (this.isChannelShare) {
      message.description = String.format(this.context.getString(R.string.wechat_share_title1), this.channelName + "," + this.context.getString(R.string.together_look));
    } else {
      message.description = String.format(this.context.getString(R.string.invite_watch_current_channel), this.channelName);
    }
    
    String channelTitle = SharedPrefsUtils.getChannelInfo(this.context, "CHANNEL_TITLE");
    // The title is the given title if non-empty; otherwise it is the fixed text for channel
    // shares, and for other shares the stored CHANNEL_TITLE passed through stripDeviceNamePrefix.
    message.title = (TextUtils.isEmpty(this.title) ? this.isChannelShare ? "实时短视频，一键亦纷享" : CommonUtils.stripDeviceNamePrefix(channelTitle) : this.title);
    // An empty thumbUrl ignores thumbData and uses the built-in thumbnail, the same bytes
    // ThumbnailAction returns in that case.
    message.thumbData = (TextUtils.isEmpty(this.thumbUrl) ? AppConstants.shareThumbnail : thumbData);
    
    SendMessageToWX.Req req = new SendMessageToWX.Req();
    // Appending the current time in milliseconds gives each request its own transaction string.
    req.transaction = ("webpage" + System.currentTimeMillis());
    req.message = message;
    req.scene = AppConstants.WECHAT_SCENE;
    
    if (this.wxApi.sendReq(req)) {
      this.presenter.view.hideLoading();
    } else {
      this.presenter.view.hideLoading();
      
      // try again with a smaller thumbnail
      int size = (int)(this.maxSize * 0.9);
      this.presenter.shareToWechat(this.context, this.thumbUrl, this.url, this.title, channelTitle, this.wxApi, this.isChannelShare, size);
    }
  }
}
