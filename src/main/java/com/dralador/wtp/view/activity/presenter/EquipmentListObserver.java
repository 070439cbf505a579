package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.config.AppConstants;
import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.common.util.CommonUtils;
import com.dralador.wtp.model.bean.EquipmentList;

/**
 * Picks the default device from the user's equipment list and submits the play request to it, or
 * sends the view to device selection or setup.
 */
class EquipmentListObserver
  extends ResponseSubscriber
{
  final String channelId;
  final String extra;
  final String playUrl;
  final String subtitle;
  final String tag;
  final String title;
  final String type;
  final boolean autoPlay;
  final SearchPresenter presenter;
  
  EquipmentListObserver(SearchPresenter paramSearchPresenter, ErrorDispatcher paramErrorDispatcher, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, boolean paramBoolean, String paramString6, String paramString7)
  {
    super(paramErrorDispatcher);
    this.presenter = paramSearchPresenter;
    this.playUrl = paramString1;
    this.type = paramString2;
    this.title = paramString3;
    this.subtitle = paramString4;
    this.extra = paramString5;
    this.autoPlay = paramBoolean;
    this.channelId = paramString6;
    this.tag = paramString7;
  }
  
  public void onNext(Object paramObject)
  {
    handleEquipments((EquipmentList)paramObject);
  }
  
  public void handleEquipments(EquipmentList paramEquipmentList)
  {
    // Only a non-empty list is searched; a null or empty list means the user has no device yet.
    if ((paramEquipmentList != null) && (paramEquipmentList.data != null) && (paramEquipmentList.data.size() > 0))
    {
      int i = CommonUtils.findDefaultEquipmentIndex(paramEquipmentList);
      // -1 means no device in the list is the default, so the user is asked to choose from the
      // device list.
      if (i != -1)
      {
        EquipmentList.Equipment localEquipment = paramEquipmentList.data.get(i);
        // For this type "?a=1" is appended; ChannelPlayObserver splits it off again before showing
        // status.
        if (this.type.equals(AppConstants.PLAY_TYPE_WITH_QUERY)) {
          this.presenter.submitMessage(this.channelId, localEquipment.deviceId, this.playUrl + "?a=1", localEquipment.channel, localEquipment.unionId, localEquipment.umToken, localEquipment.brand, localEquipment.yfyToken, this.type, this.title, this.subtitle, this.extra, this.tag, this.autoPlay, localEquipment.special, localEquipment.deviceName);
        } else {
          this.presenter.submitMessage(this.channelId, localEquipment.deviceId, this.playUrl, localEquipment.channel, localEquipment.unionId, localEquipment.umToken, localEquipment.brand, localEquipment.yfyToken, this.type, this.title, this.subtitle, this.extra, this.tag, this.autoPlay, localEquipment.special, localEquipment.deviceName);
        }
      }
      else {
        this.presenter.view.showMessageInfo(this.playUrl, this.type, this.title, this.subtitle, this.extra, this.autoPlay, "START_DEVICE_LIST");
      }
    }
    else
    {
      // Loading is hidden here explicitly because the view moves on to device setup instead of
      // submitting a message.
      this.presenter.view.showLoading(false);
      this.presenter.view.showMessageInfo(this.playUrl, this.type, this.title, this.subtitle, this.extra, this.autoPlay, "START_FIRST_DEVICE");
    }
  }
}
