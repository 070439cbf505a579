package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.base.MvpModel;
import com.dralador.wtp.base.MvpView;
import com.dralador.wtp.model.bean.PlayBill;
import com.dralador.wtp.model.bean.ShareAddress;
import com.dralador.wtp.model.bean.ShareInfo;

import rx.Observable;

/**
 * Contract between the share screen's view and its model.
 */
public abstract interface SharePresenterContract
{  
  public abstract interface ShareModel
    extends MvpModel
  {
	public abstract Observable<ShareInfo> fetchShareInfo(String channelId);
	
	/**
	 * Requests the share address for a channel on a given device; the device fields come from the
	 * chosen equipment entry.
	 */
	public abstract Observable<ShareAddress> fetchShareAddress(String channelId, String deviceId, String unionId, String umToken, String brand, String yfyToken, String timeshiftId, String channelName);
	
	public abstract Observable<PlayBill> fetchPlayBill(String channelId, long timeMillis);
  }
  
  public abstract interface ShareView
    extends MvpView
  {    
    public abstract void showLoading();
    
    public abstract void hideLoading();
    
    public abstract void showPlayBill(PlayBill playBill);
    
    /**
     * fullscreen and position are passed back unchanged from the caller of fetchShareAddress.
     */
    public abstract void showShareAddress(ShareAddress address, boolean fullscreen, int position);
  }
}
