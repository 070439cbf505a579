package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.model.bean.ShareAddress;
import rx.functions.Action1;

/**
 * Delivers a fetched share address to the view with the caller's fullscreen flag and position.
 */
class ShareAddressAction
  implements Action1
{
  final int position;
  final SharePresenter presenter;
  final boolean fullscreen;
  
  ShareAddressAction(SharePresenter paramSharePresenter, boolean paramBoolean, int paramInt)
  {
    this.presenter = paramSharePresenter;
    this.fullscreen = paramBoolean;
    this.position = paramInt;
  }
  
  public void call(Object paramObject)
  {
	handleAddress((ShareAddress)paramObject);
  }
  
  public void handleAddress(ShareAddress shareAddress)
  {
	this.presenter.view.showShareAddress(shareAddress, this.fullscreen, this.position);
  }
}
