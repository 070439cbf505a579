/*
 * Declares the two requests the program model adds to device lookup and pushing: listings for an
 * id, day and channel, and a result for a live url, content id and user. It also lists the view
 * callbacks ProgramPresenter's request chains can reach, including a separate loading dialog with
 * its own show and dismiss calls.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.base.CancelableModel;
import com.dralador.wtp.base.MvpModel;
import com.dralador.wtp.base.MvpView;
import com.dralador.wtp.model.bean.ProgramData;
import com.dralador.wtp.model.bean.ResultInfo;

import rx.Observable;

/**
 * Contract between the program list view and its model; through CancelableModel the model also
 * looks up devices and pushes to them.
 */
public interface ProgramContract
{
  public interface ProgramModel
    extends MvpModel, CancelableModel
  {
    Observable<ProgramData> fetchProgramData(String id, String day, String channel);
    
    Observable<ResultInfo> fetchResult(String liveUrl, String contentId, String userId);
  }
  
  public interface ProgramView
    extends MvpView
  {
    void showLoading();
    
    void showLoadingDialog();
    
    void showPrograms(ProgramData programData);
    
    void showResult(ResultInfo resultInfo);
    
    void showDevice(String url, String type, String category, String channelName, String extra, boolean autoPlay, String mode);
    
    void showStart(String url, boolean autoPlay, String deviceName);
    
    void dismissLoadingDialog();
  }
}
