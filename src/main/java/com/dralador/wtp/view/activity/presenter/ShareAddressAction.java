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
  
  ShareAddressAction(SharePresenter presenter, boolean fullscreen, int position)
  {
    this.presenter = presenter;
    this.fullscreen = fullscreen;
    this.position = position;
  }
  
  public void call(Object data)
  {
	handleAddress((ShareAddress)data);
  }
  
  public void handleAddress(ShareAddress shareAddress)
  {
	this.presenter.view.showShareAddress(shareAddress, this.fullscreen, this.position);
  }
}
