/*
 * Takes the device list returned for a user and decides where a pending play request goes next.
 * When CommonUtils.findDefaultEquipmentIndex picks a device, the stored play details and that
 * device's identifiers and tokens are forwarded to SearchPresenter.submitMessage. Otherwise the
 * view is asked to show a device step, tagged START_DEVICE_LIST when devices exist but none was
 * picked, or START_FIRST_DEVICE when the list is null, has null data or is empty. The constructor
 * arguments are held only to be replayed into those calls.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.config.AppConstants;
import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.common.util.CommonUtils;
import com.dralador.wtp.model.bean.EquipmentList;

class EquipmentListObserver
  extends ResponseSubscriber
{
  final String openId;
  final String relationUrl;
  final String playUrl;
  final String videoName;
  final String userId;
  final String videoId;
  final String type;
  final boolean autoPlay;
  final SearchPresenter presenter;
  
  EquipmentListObserver(SearchPresenter presenter, ErrorDispatcher errorDispatcher, String playUrl, String type, String videoId, String videoName, String relationUrl, boolean autoPlay, String openId, String userId)
  {
    super(errorDispatcher);
    this.presenter = presenter;
    this.playUrl = playUrl;
    this.type = type;
    this.videoId = videoId;
    this.videoName = videoName;
    this.relationUrl = relationUrl;
    this.autoPlay = autoPlay;
    this.openId = openId;
    this.userId = userId;
  }
  
  public void onNext(Object data)
  {
    handleEquipments((EquipmentList)data);
  }
  
  public void handleEquipments(EquipmentList equipmentList)
  {
    if ((equipmentList != null) && (equipmentList.data != null) && (equipmentList.data.size() > 0))
    {
      int index = CommonUtils.findDefaultEquipmentIndex(equipmentList);
      // Any value other than -1 is used directly as a position in data, so it must lie inside the
      // list.
      if (index != -1)
      {
        EquipmentList.Equipment device = equipmentList.data.get(index);
        if (this.type.equals(AppConstants.PLAY_TYPE_WITH_QUERY)) {
          // For PLAY_TYPE_WITH_QUERY the literal ?a=1 is appended to playUrl before pushing; every
          // other argument matches the branch below.
          this.presenter.submitMessage(this.openId, device.deviceId, this.playUrl + "?a=1", device.channel, device.unionId, device.umToken, device.brand, device.yfyToken, this.type, this.videoId, this.videoName, this.relationUrl, this.userId, this.autoPlay, device.special, device.deviceName);
        } else {
          this.presenter.submitMessage(this.openId, device.deviceId, this.playUrl, device.channel, device.unionId, device.umToken, device.brand, device.yfyToken, this.type, this.videoId, this.videoName, this.relationUrl, this.userId, this.autoPlay, device.special, device.deviceName);
        }
      }
      else {
        this.presenter.view.showMessageInfo(this.playUrl, this.type, this.videoId, this.videoName, this.relationUrl, this.autoPlay, "START_DEVICE_LIST");
      }
    }
    else
    {
      // Only this branch turns loading off here; the START_DEVICE_LIST branch above makes no
      // showLoading call.
      this.presenter.view.showLoading(false);
      this.presenter.view.showMessageInfo(this.playUrl, this.type, this.videoId, this.videoName, this.relationUrl, this.autoPlay, "START_FIRST_DEVICE");
    }
  }
}
