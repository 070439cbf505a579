package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.model.bean.ShareAddress;

/**
 * Delivers a fetched share address to the view with the caller's fullscreen flag and position.
 */
class ShareAddressAction
  implements rx.c.c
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
