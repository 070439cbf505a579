/*
 * Drives the program screen. Each public method starts one model request and wires it into the
 * same chain: the view's loading state is set when the request is subscribed and cleared after it
 * ends. The reply goes to a dedicated subscriber built with this presenter and its errorHandler.
 * The model is always a ProgramModelImpl created in the constructor, and the methods share no
 * state, so they can be called in any order.
 */
package com.dralador.wtp.view.activity.presenter;

import android.content.Context;

import com.dralador.wtp.base.Presenter;
import com.dralador.wtp.common.rx.RxUtils;
import rx.android.schedulers.AndroidSchedulers;

public class ProgramPresenter
  extends Presenter<ProgramContract.ProgramView, ProgramContract.ProgramModel>
{
  public ProgramPresenter(ProgramContract.ProgramView view)
  {
    super(view);
    this.model = new ProgramModelImpl();
  }
  
  /**
   * Always sends "0" as the channel id, whatever channelId says; openId and unionId look up the
   * user's devices.
   */
  public void loadDeviceList(String openId, String channelId, String unionId, String url, String type, String category, String channelName, String extra, String pageTag, boolean autoPlay)
  {
    // doOnSubscribe sits before subscribeOn(mainThread), so the show-loading action runs on the
    // main thread when subscription reaches it. doAfterTerminate runs the hide action only after
    // the subscriber has seen onCompleted or onError, so loading is cleared on both paths.
    this.model.getEquipmentList(openId, "0", unionId)
    .compose(RxUtils.getTransformer(this.view))    
    .doOnSubscribe(new DeviceListShowLoadingAction(this))
    .subscribeOn(AndroidSchedulers.mainThread())
    .doAfterTerminate(new DeviceListHideLoadingAction(this))
    .subscribe(new DeviceListSubscriber(this, this.errorHandler, url, type, category, channelName, extra, autoPlay, openId, pageTag));    
  }
  
  public void loadProgramData(String id, String day, String channel)
  {
    this.model.fetchProgramData(id, day, channel)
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
  public void loadPlayback(String openId, String deviceId, String pushUrl, String channelId, String unionId, String umToken, String brand, String yfyToken, String videoType, String videoId, String videoName, String relationUrl, String userId, boolean autoPlay, int special, String deviceName)
  {
    this.model.getMessageInfo(openId, deviceId, pushUrl, channelId, unionId, umToken, brand, yfyToken, videoType, videoId, videoName, relationUrl, userId, special)
    .compose(RxUtils.getTransformer(this.view))    
    .doOnSubscribe(new PlaybackShowLoadingAction(this))
    .subscribeOn(AndroidSchedulers.mainThread())
    .doAfterTerminate(new PlaybackHideLoadingAction(this))
    .subscribe(new MessageSubscriber(this, this.errorHandler, videoType, pushUrl, autoPlay, deviceName));
  }
  
  public void loadResult(Context context, String liveUrl, String contentId, String userId)
  {
    // The Context is given only to VideoUrlSubscriber; the model request does not use it.
    this.model.fetchResult(liveUrl, contentId, userId)
    .compose(RxUtils.getTransformer(this.view))    
    .doOnSubscribe(new VideoUrlShowLoadingAction(this))
    .subscribeOn(AndroidSchedulers.mainThread())
    .doAfterTerminate(new VideoUrlHideLoadingAction(this))
    .subscribe(new VideoUrlSubscriber(this, this.errorHandler, context));
  }
}
