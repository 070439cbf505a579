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
	 * Requests the share address of a channel's clip: the user, the shared text, its start time and
	 * offset, the channel, and the title picture and url to share.
	 */
	public abstract Observable<ShareAddress> fetchShareAddress(String id, String userId, String text, String startTime, String offset, String channel, String titlePic, String shareUrl);
	
	public abstract Observable<PlayBill> fetchPlayBill(String channelId, long timeMillis);
  }
  
  public abstract interface ShareView
    extends MvpView
  {    
    public abstract void showLoading();
    
    public abstract void hideLoading();
    
    public abstract void showPlayBill(PlayBill playBill);
    
    /**
     * isSingle and type are passed back unchanged from the caller of fetchShareAddress.
     */
    public abstract void showShareAddress(ShareAddress address, boolean isSingle, int type);
  }
}
