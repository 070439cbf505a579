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
public interface SharePresenterContract
{  
  public interface ShareModel
    extends MvpModel
  {
	Observable<ShareInfo> fetchShareInfo(String channelId);
	
	/**
	 * Requests the share address of a channel's clip: the user, the shared text, its start time and
	 * offset, the channel, and the title picture and url to share.
	 */
	Observable<ShareAddress> fetchShareAddress(String id, String userId, String text, String startTime, String offset, String channel, String titlePic, String shareUrl);
	
	Observable<PlayBill> fetchPlayBill(String channelId, long timeMillis);
  }
  
  public interface ShareView
    extends MvpView
  {    
    void showLoading();
    
    void hideLoading();
    
    void showPlayBill(PlayBill playBill);
    
    /**
     * isSingle and type are passed back unchanged from the caller of fetchShareAddress.
     */
    void showShareAddress(ShareAddress address, boolean isSingle, int type);
  }
}
