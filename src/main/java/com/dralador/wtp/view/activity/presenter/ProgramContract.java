package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.base.CancelableModel;
import com.dralador.wtp.base.MvpModel;
import com.dralador.wtp.base.MvpView;
import com.dralador.wtp.model.bean.ProgramData;
import com.dralador.wtp.model.bean.ResultInfo;

import rx.Observable;

/**
 * Contract between the program list view and its model; the model can also be cancelled.
 */
public abstract interface ProgramContract
{
  public abstract interface ProgramModel
    extends MvpModel, CancelableModel
  {
    public abstract Observable<ProgramData> fetchProgramData(String paramString1, String paramString2, String paramString3);
    
    public abstract Observable<ResultInfo> fetchResult(String paramString1, String paramString2, String paramString3);
  }
  
  public abstract interface ProgramView
    extends MvpView
  {
    public abstract void showLoading();
    
    public abstract void showLoadingDialog();
    
    public abstract void showPrograms(ProgramData paramProgramData);
    
    public abstract void showResult(ResultInfo paramResultInfo);
    
    /**
     * Opens device handling with the given channel and device fields.
     */
    public abstract void showDevice(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, boolean paramBoolean, String paramString6);
    
    /**
     * Starts playback on the view with a url, an autoplay flag and a name.
     */
    public abstract void showStart(String paramString1, boolean paramBoolean, String paramString2);
    
    public abstract void dismissLoadingDialog();
  }
}
