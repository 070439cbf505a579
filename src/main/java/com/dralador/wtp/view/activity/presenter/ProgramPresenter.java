package com.dralador.wtp.view.activity.presenter;

import android.content.Context;

import com.dralador.wtp.base.Presenter;
import com.dralador.wtp.common.rx.RxUtils;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Presenter for the program list: loads devices and play bills, pushes playback to a device and
 * fetches live urls.
 */
public class ProgramPresenter
  extends Presenter<ProgramContract.ProgramView, ProgramContract.ProgramModel>
{
  public ProgramPresenter(ProgramContract.ProgramView paramProgramView)
  {
    super(paramProgramView);
    this.model = new ProgramModelImpl();
  }
  
  /**
   * Always requests the first page, "0", with the given page size; openId is sent as the list key.
   */
  public void loadDeviceList(String openId, String unionId, String devicesPageSize, String deviceId, String deviceName, String channelName, String brand, String channelId, String defaultTab, boolean status)
  {
    ((ProgramContract.ProgramModel)this.model).getEquipmentList(openId, "0", devicesPageSize)
    .compose(RxUtils.getTransformer(this.view))    
    .doOnSubscribe(new DeviceListShowLoadingAction(this))
    .subscribeOn(AndroidSchedulers.mainThread())
    .doAfterTerminate(new DeviceListHideLoadingAction(this))
    .subscribe(new DeviceListSubscriber(this, this.errorHandler, deviceId, deviceName, channelName, brand, channelId, status, openId, defaultTab));    
  }
  
  public void loadProgramData(String channelId, String startTime, String endTime)
  {
    ((ProgramContract.ProgramModel)this.model).fetchProgramData(channelId, startTime, endTime)
    .compose(RxUtils.getTransformer(this.view))
    .doOnSubscribe(new ProgramShowLoadingAction(this))
    .subscribeOn(AndroidSchedulers.mainThread())
    .doAfterTerminate(new ProgramHideLoadingAction(this))
    .subscribe(new ProgramSubscriber(this, this.errorHandler));
  }
  
  /**
   * Each request shows and hides the loading dialog; MessageSubscriber receives the device
   * name for its result handling.
   */
  public void loadPlayback(String openId, String unionId, String umToken, String deviceId, String timeshiftId, String startTime, String endTime, String channelName, String channelId, String channelLogo, String brand, String tag, String transactionId, boolean status, int interval, String deviceName)
  {
    ((ProgramContract.ProgramModel)this.model).getMessageInfo(openId, unionId, umToken, deviceId, timeshiftId, startTime, endTime, channelName, channelId, channelLogo, brand, tag, transactionId, interval)
    .compose(RxUtils.getTransformer(this.view))    
    .doOnSubscribe(new PlaybackShowLoadingAction(this))
    .subscribeOn(AndroidSchedulers.mainThread())
    .doAfterTerminate(new PlaybackHideLoadingAction(this))
    .subscribe(new MessageSubscriber(this, this.errorHandler, channelId, umToken, status, deviceName));
  }
  
  /**
   * The context is given to VideoUrlSubscriber for handling the live url result.
   */
  public void loadResult(Context context, String programId, String playType, String channelId)
  {
    ((ProgramContract.ProgramModel)this.model).fetchResult(programId, playType, channelId)
    .compose(RxUtils.getTransformer(this.view))    
    .doOnSubscribe(new VideoUrlShowLoadingAction(this))
    .subscribeOn(AndroidSchedulers.mainThread())
    .doAfterTerminate(new VideoUrlHideLoadingAction(this))
    .subscribe(new VideoUrlSubscriber(this, this.errorHandler, context));
  }
}
